package unnamed;

import com.nokia.mid.sound.Sound;

/**
* SoundClip plays its data through the Nokia Sound API.
*/

public class SoundClip{
    public int type;
    public byte[] data;
    public int loopCount;
    public String name;

    /**
     * Stops and reuses ch if given, otherwise makes a new Sound. With null data nothing plays and
     * null is returned.
     */
    public Sound play(Sound ch, int numLoops, int gain) {
        if (data==null) return null;
        if (ch ==null) ch=new Sound(data,type);
        else ch.stop(); //stop sound playing...

        //Init sound
        ch.setGain(gain);
        ch.init(data, type);
        ch.play(numLoops);
        return ch;
    }
}
