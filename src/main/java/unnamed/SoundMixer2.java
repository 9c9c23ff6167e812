/*
 * Holds up to ten SoundTone slots plus a loop range, decoded from an archive file, and mixes them
 * into one 22050 Hz PCM buffer. Delays, durations and loop points are milliseconds and become
 * sample positions by SAMPLE_RATE * ms / 1000. Mixing allocates a buffer that reaches the end of
 * the latest tone and adds each tone at its delay, clamping to the 8-bit or 16-bit range. toSound
 * wraps the mixed buffer and the converted loop points in a SoundTrack. The trim methods shift
 * every delay and the loop earlier in 20 ms steps so the earliest start lands near zero.
 */
package unnamed;

public class SoundMixer2 {
   int loopStart;
   /**
    * A null slot is skipped by both mixing and trimming.
    */
   final SoundTone[] envelopes = new SoundTone[10];
   static final int SAMPLE_RATE = 22050;
   int loopEnd;
   /**
    * Static form of the mixing done by mixSamples, applied to the given mixer.
    */
   public static short[] mixToSamples(SoundMixer2 mixer, boolean eightBit) {
       if(mixer == null)
       {mixer.trimSilenceAlt();}

       int length = 0;
       int i;
       for(i = 0; i < 10; ++i) {
           if(mixer.envelopes[i] != null && mixer.envelopes[i].duration + mixer.envelopes[i].delay > length) {
               length = mixer.envelopes[i].duration + mixer.envelopes[i].delay;
           }
       }

       // With no tones, or only tones of zero total length, the result is an empty array.
       if(length == 0) {
           return new short[0];
       } else {
           // A tone with delay 100 and duration 400 ends at 500 ms, giving 22050 * 500 / 1000 =
           // 11025 samples.
           int sampleCount = SAMPLE_RATE * length / 1000;
           short[] samples = new short[sampleCount];

           for(i = 0; i < 10; ++i) {
               if(mixer.envelopes[i] != null) {
                   // Start and length are floored separately. Delay 100 and duration 400 give
                   // start 2205 and length 8820, so the tone covers samples 2205 to 11024.
                   int toneLength = mixer.envelopes[i].duration * SAMPLE_RATE / 1000;
                   int toneStart = mixer.envelopes[i].delay * SAMPLE_RATE / 1000;
                   int[] toneSamples = mixer.envelopes[i].synthesize(toneLength, mixer.envelopes[i].duration);
                   int j;
                   if(eightBit) {
                       for(j = 0; j < toneLength; ++j) {
                           // 8-bit mode drops the low 8 bits of each tone sample and clamps the
                           // running sum to -128..127, so the shorts hold byte-range values.
                           samples[j + toneStart] = (short)((byte)Math.max(-128, Math.min(samples[j + toneStart] + (toneSamples[j] >> 8), 127)));
                       }
                   } else {
                       for(j = 0; j < toneLength; ++j) {
                           // 16-bit mode clamps the running sum to the short range, so overlapping
                           // loud tones saturate instead of wrapping.
                           samples[j + toneStart] = (short)Math.max(-32768, Math.min(samples[j + toneStart] + toneSamples[j], 32767));
                       }
                   }
               }
           }

           return samples;
       }
   }
   /**
    * Returns null when the archive has no such file; otherwise the bytes are decoded by the
    * constructor. loadSoundEffectAlt, loadEffect and loadEffectById do the same.
    */
   public static SoundMixer2 loadSoundEffect(Archive2 archive, int group, int file) {
       byte[] data = archive.getFile(group, file, -138984167);
       return data == null?null:new SoundMixer2(new PacketBuffer2(data));
   }
   public static SoundMixer2 loadSoundEffectAlt(Archive2 archive, int group, int file) {
       byte[] data = archive.getFile(group, file, -138984167);
       return data == null?null:new SoundMixer2(new PacketBuffer2(data));
   }
   /**
    * The loop points go from milliseconds to sample indices the same way as tone positions, so
    * loopStart 200 becomes 4410.
    */
   public SoundTrack toSound(boolean eightBit) {
       short[] samples = this.mixSamplesAlt(eightBit);
       SoundTrack track = new SoundTrack(SAMPLE_RATE, samples, SAMPLE_RATE * this.loopStart / 1000, SAMPLE_RATE * this.loopEnd / 1000, false, eightBit);
       return track;
   }
   public SoundTrack toSoundDefault() {
       return this.toSound(false);
   }
   /**
    * Finds the smallest delay / 20 over the present tones, also counting loopStart / 20 when
    * loopStart < loopEnd. It then subtracts that many 20 ms steps from every delay and both loop
    * points. Delays 130 and 250 with no loop give shift 6, and the delays become 10 and 130.
    */
   public final int trimSilence() {
       int shift = 9999999;

       int i;
       for(i = 0; i < 10; ++i) {
           if(this.envelopes[i] != null && this.envelopes[i].delay / 20 < shift) {
               shift = this.envelopes[i].delay / 20;
           }
       }

       // An empty or inverted loop neither limits the shift nor is moved.
       if(this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
           shift = this.loopStart / 20;
       }

       // The value 9999999 survives only when no tone is present and the loop is empty; the method
       // then returns 0 and changes nothing.
       if(shift != 9999999 && shift != 0) {
           for(i = 0; i < 10; ++i) {
               if(this.envelopes[i] != null) {
                   this.envelopes[i].delay -= shift * 20;
               }
           }

           if(this.loopStart < this.loopEnd) {
               this.loopStart -= shift * 20;
               this.loopEnd -= shift * 20;
           }

           return shift;
       } else {
           return 0;
       }
   }
   public SoundTrack toSoundAlt() {
       return this.toSoundDefault();
   }
   /**
    * Same mixing as mixToSamples, applied to this mixer.
    */
   final short[] mixSamples(boolean eightBit) {
       int length = 0;
       int sampleCount;
       for(sampleCount = 0; sampleCount < 10; ++sampleCount) {
           if(this.envelopes[sampleCount] != null && this.envelopes[sampleCount].duration + this.envelopes[sampleCount].delay > length) {
               length = this.envelopes[sampleCount].duration + this.envelopes[sampleCount].delay;
           }
       }

       if(length == 0) {
           return new short[0];
       } else {
           sampleCount = SAMPLE_RATE * length / 1000;
           short[] samples = new short[sampleCount];

           for(int i = 0; i < 10; ++i) {
               if(this.envelopes[i] != null) {
                   int toneLength = this.envelopes[i].duration * SAMPLE_RATE / 1000;
                   int toneStart = this.envelopes[i].delay * SAMPLE_RATE / 1000;
                   int[] toneSamples = this.envelopes[i].synthesize(toneLength, this.envelopes[i].duration);
                   int j;
                   if(eightBit) {
                       for(j = 0; j < toneLength; ++j) {
                           samples[j + toneStart] = (short)((byte)Math.max(-128, Math.min(samples[j + toneStart] + (toneSamples[j] >> 8), 127)));
                       }
                   } else {
                       for(j = 0; j < toneLength; ++j) {
                           samples[j + toneStart] = (short)Math.max(-32768, Math.min(samples[j + toneStart] + toneSamples[j], 32767));
                       }
                   }
               }
           }

           return samples;
       }
   }
   public static SoundMixer2 loadEffect(Archive2 archive, int group, int file) {
       byte[] data = archive.getFile(group, file, -138984167);
       return data == null?null:new SoundMixer2(new PacketBuffer2(data));
   }
   /**
    * For each of the ten slots, a zero byte leaves it empty. A non-zero byte adjusts
    * buffer.offset, and then a SoundTone is decoded into that slot. The two unsigned shorts after
    * the slots are read as loopStart and loopEnd.
    */
   SoundMixer2(PacketBuffer2 buffer) {
       int i;
       for(i = 0; i < 10; ++i) {
           if(PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -67) != 0) {
               buffer.offset -= 1396955417;
               this.envelopes[i] = new SoundTone();
               this.envelopes[i].decode(buffer);
           }
       }

       this.loopStart = buffer.readUnsignedShort(926807297);
       this.loopEnd = buffer.readUnsignedShort(190298024);
   }
   /**
    * Identical to mixSamples; toSound uses this one.
    */
   final short[] mixSamplesAlt(boolean eightBit) {
       int length = 0;
       int sampleCount;
       for(sampleCount = 0; sampleCount < 10; ++sampleCount) {
           if(this.envelopes[sampleCount] != null && this.envelopes[sampleCount].duration + this.envelopes[sampleCount].delay > length) {
               length = this.envelopes[sampleCount].duration + this.envelopes[sampleCount].delay;
           }
       }

       if(length == 0) {
           return new short[0];
       } else {
           sampleCount = SAMPLE_RATE * length / 1000;
           short[] samples = new short[sampleCount];

           for(int i = 0; i < 10; ++i) {
               if(this.envelopes[i] != null) {
                   int toneLength = this.envelopes[i].duration * SAMPLE_RATE / 1000;
                   int toneStart = this.envelopes[i].delay * SAMPLE_RATE / 1000;
                   int[] toneSamples = this.envelopes[i].synthesize(toneLength, this.envelopes[i].duration);
                   int j;
                   if(eightBit) {
                       for(j = 0; j < toneLength; ++j) {
                           samples[j + toneStart] = (short)((byte)Math.max(-128, Math.min(samples[j + toneStart] + (toneSamples[j] >> 8), 127)));
                       }
                   } else {
                       for(j = 0; j < toneLength; ++j) {
                           samples[j + toneStart] = (short)Math.max(-32768, Math.min(samples[j + toneStart] + toneSamples[j], 32767));
                       }
                   }
               }
           }

           return samples;
       }
   }
   /**
    * Identical to toSoundDefault, as is toSoundReverse: both produce 16-bit samples.
    */
   public SoundTrack toSoundLoop() {
       return this.toSound(false);
   }
   public SoundTrack toSoundReverse() {
       return this.toSound(false);
   }
   /**
    * Identical to trimSilence, as is trimSilenceFinal.
    */
   public final int trimSilenceAlt() {
       int shift = 9999999;

       int i;
       for(i = 0; i < 10; ++i) {
           if(this.envelopes[i] != null && this.envelopes[i].delay / 20 < shift) {
               shift = this.envelopes[i].delay / 20;
           }
       }

       if(this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
           shift = this.loopStart / 20;
       }

       if(shift != 9999999 && shift != 0) {
           for(i = 0; i < 10; ++i) {
               if(this.envelopes[i] != null) {
                   this.envelopes[i].delay -= shift * 20;
               }
           }

           if(this.loopStart < this.loopEnd) {
               this.loopStart -= shift * 20;
               this.loopEnd -= shift * 20;
           }

           return shift;
       } else {
           return 0;
       }
   }
   public static int trimSilenceStatic(SoundMixer2 mixer) {
       int shift = 9999999;

       int i;
       for(i = 0; i < 10; ++i) {
           if(mixer.envelopes[i] != null && mixer.envelopes[i].delay / 20 < shift) {
               shift = mixer.envelopes[i].delay / 20;
           }
       }

       if(mixer.loopStart < mixer.loopEnd && mixer.loopStart / 20 < shift) {
           shift = mixer.loopStart / 20;
       }

       if(shift != -1865572641 && shift != 0) {
           for(i = 0; i < 10; ++i) {
               if(mixer.envelopes[i] != null) {
                   mixer.envelopes[i].delay -= shift * 20;
               }
           }

           if(mixer.loopStart < mixer.loopEnd) {
               mixer.loopStart -= shift * 20;
               mixer.loopEnd -= shift * 20;
           }

           return shift;
       } else {
           return 0;
       }
   }
   public final int trimSilenceFinal() {
       int shift = 9999999;

       int i;
       for(i = 0; i < 10; ++i) {
           if(this.envelopes[i] != null && this.envelopes[i].delay / 20 < shift) {
               shift = this.envelopes[i].delay / 20;
           }
       }

       if(this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
           shift = this.loopStart / 20;
       }

       if(shift != 9999999 && shift != 0) {
           for(i = 0; i < 10; ++i) {
               if(this.envelopes[i] != null) {
                   this.envelopes[i].delay -= shift * 20;
               }
           }

           if(this.loopStart < this.loopEnd) {
               this.loopStart -= shift * 20;
               this.loopEnd -= shift * 20;
           }

           return shift;
       } else {
           return 0;
       }
   }
   public static SoundMixer2 loadEffectById(Archive2 archive, int group, int file) {
       byte[] data = archive.getFile(group, file, -138984167);
       return data == null?null:new SoundMixer2(new PacketBuffer2(data));
   }
}
