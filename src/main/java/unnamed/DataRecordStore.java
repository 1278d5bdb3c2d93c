package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/*Description: Writes and reads Data in record struture only
(supports byte[], int, boolean and String values)
	- new record is added for each write statement, and when reading you have to read it
*/
public class DataRecordStore{
	
	public RecordStore recordStore;
	public boolean opened = false;
	private RecordEnumeration enumeration;
	private String storeName;
	
	/*
	Description: Constructor, obtains RecordStore with name
	@param String storeName - unique name of RecordStore
	@throws Exception with description of error on RecordStore.open...() failure
	*/
	public DataRecordStore(String storeName) throws Exception{
		try{
			this.storeName = storeName;
			//recordStore is created only if it does not exists
			recordStore = RecordStore.openRecordStore(storeName, true);
			opened = true;
			enumeration = recordStore.enumerateRecords(null, null, false);
		} catch(Exception e){
			// The original exception is reduced to its text, so callers only see a plain
			// Exception.
			throw new Exception("Record exception:"+e.toString()+"\n");
		}
	}
	

	/*
	Description: closes the recordStore object if it exists
	@throws if not open anymore
	*/
	public void close() throws Exception{
		//avoid NullPointerException
		if(recordStore==null)return;
		try{
			recordStore.closeRecordStore();
		}catch(Exception e){
			throw new Exception("record store close exception"+e.toString()+"\n");
		}
		// Reached only if closeRecordStore did not throw, so opened stays true after a failed
		// close.
		opened=false;
	}

	/*
	Description : deletes the first record with the given name
	@param String fileName - unique name of record to delete
	@throws Exception on RecordStore access errors
	*/
	public void deleteByName(String fileName) throws Exception{
		//avoid NullPointerException
		if(recordStore == null){
			throw new Exception("catched on deleteFile(String): record is null\n");
		}
		try{
			RecordEnumeration reenum = recordStore.enumerateRecords(null, null, false);
			//go through each record and compare it to fileName given
			while(reenum.hasNextElement()){
				int id = reenum.nextRecordId();
				if(this.getName(id) == null)continue;
				if(this.getName(id).compareTo(fileName) == 0){
					// Only the first matching record is removed; other records with the same name
					// stay.
					this.recordStore.deleteRecord(id);
					break;
				}
			}
		}catch(Exception e){
			throw new Exception("catched on deleteFile(String):"+e.toString()+"\n");
		}
	}


	/*
	Description : write int to record
	@param String nameWanted - name to give this int
	@param int value - value of int to write
	@throws Exception with explanation on Record access errors
	*/
	public void writeInt(String nameWanted, int value) throws Exception{
		this.writeValue(nameWanted, Integer.valueOf(value));
	}
	/*
	Description : writes a given boolean value to record
	@param String name - name to give this boolean 
	@param boolean value - value of boolean to write to this boolean
	@throws Exception on Record access errors with explanation
	*/
	public void writeBoolean(String name, boolean value) throws Exception{
		this.writeValue(name, Boolean.valueOf(value));
	}  
	/*Description: Function that writes file into store
	Usage : mainly internal but can be used anywhere of course
	@param String name - name to give value 
	@param Object value - value to write (Integer, String, Boolean or byte[])
	*/
	public void writeValue(String name, Object value) throws Exception{
		//error
		if(recordStore == null){
			return;
		}
		try{
			ByteArrayOutputStream bstream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream(bstream);		
			// Layout is the name first, then the raw value with no type marker; getValue relies on
			// this order.
			dstream.writeUTF(name);
			//write data and clear
			if(value instanceof byte[]){
				dstream.write((byte[])value);
			}
			else if(value instanceof String){
				//avoid writing 0 lenght strings (it's useless)
				if(value != "" && value != null){
					dstream.writeUTF((String)value);
				} else{
					// A placeholder string is written so a type-0 read still finds a UTF value
					// after the name.
					dstream.writeUTF("%$_!@");
				}
			}else if(value instanceof Integer){
				dstream.writeInt(((Integer)value).intValue());
			}else if(value instanceof Boolean){
				dstream.writeBoolean(((Boolean)value).booleanValue());
			}else{
				dstream.writeUTF("%$_!@");
			}
			dstream.flush();
			byte data[] = bstream.toByteArray();
			// Always appends a new record, even if the name already exists; old values are not
			// replaced.
			recordStore.addRecord(data, 0, data.length);
			bstream.reset();
			bstream.close();
			dstream.close();
		}catch(Exception e){
			throw new Exception("Record getFile(Object,String) exception!!"+e.toString()+"\n");
		}
	}  

	/*
	Description : gets int value with given name
	@param String name - name of the int
	@throws Exception ( with description of error)
	@see getValue(String,int)
	*/
	public int getInt(String name) throws Exception{
		// Precondition: the name must exist, since a null result makes the unboxing throw.
		return ((Integer)getValue(name, 1)).intValue();
	}

	/*
	Description : gets boolean value with given name
	@param String name - name of the boolean
	@throws Exception ( with description of error)
	@see getValue(String,int)
	*/
	public boolean getBoolean(String name) throws Exception{
		// Code 3 selects boolean in getValue; same precondition on an existing name.
		return ((Boolean)getValue(name, 3)).booleanValue();
	}




	/*Description: Returns a specified value with given record and name
	Usage: Useful for internal and external purposes
	@param String name - name of value to locate and save to return
	@param int type - indicates type of value (0 String, 1 int, 2 byte[], 3 boolean)
	@throws Exception with explanations
	@return Object value - the value found, or null if no record has the name
	*/
	public Object getValue(String name, int type) throws Exception{
		if(this.recordStore == null){
			return null;
		}
		try{
			// Records carry no type tag, so the caller must pass the type used when writing; a
			// mismatch such as reading an int from a boolean record runs past the end and throws.
			RecordEnumeration renum = recordStore.enumerateRecords(null, null, false);
			// Each write adds a new record, so duplicates of a name can exist; the enumeration has
			// no order, so the newest of them (the highest id) is found first and read.
			int newest = -1;
			while(renum.hasNextElement()){
				int id = renum.nextRecordId();
				if(id > newest && getName(id).compareTo(name) == 0) newest = id;
			}
			renum.reset();
			while(renum.hasNextElement()){
				int id = renum.nextRecordId();
				if(id != newest) continue;
				byte data[] = recordStore.getRecord(id);
				ByteArrayInputStream bstream = new ByteArrayInputStream(data);
				DataInputStream dstream = new DataInputStream(bstream);
				// Every record starts with the name as a length-prefixed UTF string, so this
				// always reads the key; a record not written by writeValue makes the whole lookup
				// throw.
				String tempString = dstream.readUTF();
				if(tempString.compareTo(name) != 0){
					continue;
				}
				if(type == 2){
					//the name is already read, so the remaining bytes are the data
					byte datas[] = new byte[dstream.available()];
					dstream.read(datas);
					if(tempString.compareTo(name) == 0){
						return datas;
					}
				}
				else if(type == 3){
					boolean rBoolean = dstream.readBoolean();
					if(tempString.compareTo(name) == 0){
						return new Boolean(rBoolean);
					}
				}else if(type == 1){
					int rint = dstream.readInt();
					if(tempString.compareTo(name) == 0){
						return new Integer(rint);
					}
				}else if(type == 0){
					String tempst = dstream.readUTF();
					if(tempString.compareTo(name)==0){
						return tempst;
					}
				}else{
					throw new Exception("record getFile(String,int) excetion:Invalid int Argument!");
				} 
			}
		}catch(Exception e){
			throw new Exception("Record get(String,int) exception!!"+e.toString()+"\n");
		}
		return null;
	}  

	/*Description: Obtains UTF name from given record with given id
	@param int reId - id of the record
	@throws Excetion - catch it
	@return String name stored at the start of the record
	*/
	public String getName(int reId) throws Exception{
		if(recordStore==null){
			return null;
		}
		try{
			byte datas[] = recordStore.getRecord(reId);
			ByteArrayInputStream bStream = new ByteArrayInputStream(datas);
			DataInputStream dStream = new DataInputStream(bStream);
			String name = dStream.readUTF();
			return name;
		}catch(Exception e){
			throw new Exception("Record getName(int,int) exception : "+e.toString());
		}
	}

	/*
	Description: Checks given name with store
	@param String name - name of record to locate
	@throws Exception with error details on Exception
	@return boolean - is it found yet ? if not return false (doesnt exist)
	*/
	public boolean exists(String name) throws Exception{
		//avoid NullPointerException
		if(recordStore == null)return false;
		try{
			RecordEnumeration renum = recordStore.enumerateRecords(null, null, false);
			while(renum.hasNextElement()){
				int id = renum.nextRecordId();
				if(this.getName(id).compareTo(name)==0)return true;
			}
		}catch(Exception e){
			throw new Exception("Record exists exception!!"+e.toString()+"\n");
		}
		return false;
	}  
	
	public String toString(){
		return "DataRecordStructure";
	}
}
