/*
 * Holds a PCM sample buffer with its rate and a start/end position pair, as SoundMixer2.toSound
 * builds it. decode passes the buffer, rate and positions through an ArchiveStore in place and
 * returns the same object. The class also hosts two static helpers, one for a registry lookup and
 * one for a BoundingBox copy.
 */
package unnamed;

public class SoundTrack extends Entity {
   public int start;
   public short[] samples;
   int end;
   boolean looping = false;
   public boolean reverse;
   public int sampleRate;
   /**
    * Equal start and end stay equal after scaling. Unequal ones that scale to the same value get
    * start lowered by one, so start ends one below end.
    */
   public SoundTrack decode(ArchiveStore store) {
       this.samples = store.resample(this.samples, -1201159595);
       this.sampleRate = store.convertRate(this.sampleRate, (byte)-119);
       if(this.start == this.end) {
           this.start = this.end = ArchiveStore.scalePosition(store, this.start, 2018286690);
       } else {
           this.start = ArchiveStore.scalePosition(store, this.start, 1836084358);
           this.end = ArchiveStore.scalePosition(store, this.end, 1767462304);
           if(this.start == this.end) {
               --this.start;
           }
       }

       return this;
   }
   /**
    * Static form of decode, applied to the given track.
    */
   public static SoundTrack decodeInto(SoundTrack track, ArchiveStore store) {
       track.samples = store.resample(track.samples, -1201159595);
       track.sampleRate = store.convertRate(track.sampleRate, (byte)-48);
       if(track.start == track.end) {
           track.start = track.end = ArchiveStore.scalePosition(store, track.start, 1880169499);
       } else {
           track.start = ArchiveStore.scalePosition(store, track.start, 1881632545);
           track.end = ArchiveStore.scalePosition(store, track.end, 1851542730);
           if(track.start == track.end) {
               --track.start;
           }
       }

       return track;
   }
   SoundTrack(int sampleRate, short[] samples, int start, int end, boolean reverse, boolean looping) {
       this.sampleRate = sampleRate;
       this.samples = samples;
       this.start = start;
       this.end = end;
       this.reverse = reverse;
       this.looping = looping;
   }
   /**
    * Reads the entity with this id from the registry's current entities table.
    */
   public static WorldEntityImpl getSoundTable(ObjectRegistry registry, int id) {
       if(registry == null) {
           registry.peekCurrent();
       }
       return (WorldEntityImpl)registry.getCurrent(713818406).entities.get((long)id);
   }
   public SoundTrack decodeCopy(ArchiveStore store) {
       return this.decode(store);
   }
   /**
    * Copies source's x, y and z into target through set.
    */
   public static void copyInto(BoundingBox target, BoundingBox source) {
       if(target == null) {
           target.assign(target);
       }
       target.set(source.x, source.y, source.z, 243911190);
   }
   boolean isLoopingFlag() {
       return this.looping;
   }
   boolean isLooping() {
       return this.looping;
   }
}
