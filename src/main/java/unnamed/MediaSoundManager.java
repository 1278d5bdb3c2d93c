package unnamed;

import java.util.Vector;

import javax.microedition.media.Player;

/**
 *
 * This class is responsible to play sounds in the game.
 */

public class MediaSoundManager implements SoundManager{

    public Vector sounds=new Vector(); //dynamic length array of SoundPlayer elements
	public SoundPlayer[] soundArray; // Indexed data
	public Player player;
	
	// soundArray must always be synchronized
	// in order not to crash the array index
	public void rebuildArray(){
		// Rebuilt on every add, so indices follow insertion order.
		soundArray=new SoundPlayer[sounds.size()];
		sounds.copyInto(soundArray);
	}
	
	public void add(Object sound){
		// Anything other than a SoundPlayer is dropped silently.
		if(sound instanceof SoundPlayer){
		sounds.addElement(sound);
		rebuildArray();
		}
	}
	
	//Make sure that the parameter is in the range of array length
	// and the index is not null(i.e examine before you create the array)
	public void playIndex(int index, int volume){
		if(soundArray!=null)
		if(index<soundArray.length)
			if(soundArray[index]!=null)
				player=soundArray[index].play(player,volume);// the instance could be any from the variable sound array
	}
	
	
	public void playNamed(String resourcePath, int volume){ 
		if(soundArray!=null)
			for(int i=0;i<soundArray.length;i++)
				if(soundArray[i]!=null)
					if(soundArray[i].resourcePath==resourcePath)
						player=soundArray[i].play(player,volume);
	}
	
	public void update(){
		if(soundArray!=null)
		for(int i=0;i<soundArray.length;i++)
			if(soundArray[i]!=null)
				if(soundArray[i].loopCount==-1)
					playIndex(i,soundArray[i].volume);
	}
	
	public void pause(){
		stop();
	}
	
	public void stop(){
		try {
		if(player!=null)
			player.stop();
		} catch (Exception e) {
		}
	}
	
	public void release(){
		// One try covers every step, so the first exception ends release and skips the rest.
		try {
			if(soundArray!=null)
				if(soundArray.length>0)
					for(int i=0;i<soundArray.length;i++)
						if(soundArray[i].keepPlaying){
							soundArray[i].player.stop();
							soundArray[i].player.deallocate();
							soundArray[i].player.close();
						}
			if(sounds!=null)
				if(sounds.size()>0)
					sounds.removeAllElements();
			
			if(player!=null){
				player.stop();
				player.deallocate();
				player.close();
			}
		} catch (Exception e){
		}
	}

}
