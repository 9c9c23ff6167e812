/*
 * A consumer reads bytes that a background thread has already pulled from an InputStream into a
 * circular byte array. The constructor starts the worker on run, which fills the free region
 * starting at writePos. The read, count and availability methods take bytes starting at readPos.
 * Both indexes wrap modulo capacity and are changed under this object's monitor. Each side calls
 * notifyAll after moving its index so the other can continue, and the worker waits while no space
 * is free. error is the single stop signal: a failed read, end of stream or a close method sets
 * it, the worker then exits, and readers report it once the buffered bytes are used up.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Ring buffer that a daemon thread keeps filling from the source stream.
 */
public class PrefetchInputStream implements Runnable {

   /**
    * Read by run and the fill loops outside the lock, so a blocking read holds no monitor and
    * readers can keep consuming meanwhile.
    */
   InputStream source;

   /**
    * Index of the next byte the worker writes; the unread data runs from readPos up to but not
    * including this index, and equal indexes mean the buffer is empty.
    */
   int writePos;
   /**
    * Index of the next byte handed to a reader; only the read methods move it.
    */
   int readPos = 0;
   /**
    * Holds a failed source read, an EOFException at end of stream, or an empty-message IOException
    * from a close method. Once it is non-null the worker stops, and readers throw an IOException
    * carrying its text when nothing is buffered.
    */
   IOException error;

   /**
    * One more than the size passed to the constructor. One slot always stays empty so that a full
    * buffer, with writePos just behind readPos, differs from an empty one. With size 4 the
    * capacity is 5 and at most 4 bytes are held.
    */
   int capacity;

   /**
    * Daemon thread running run, so it does not keep the JVM alive; the close methods join it.
    */
   Thread worker;
   byte[] buffer;

   /**
    * Worker loop. Under the lock it computes free, the longest stretch it can fill from writePos
    * without wrapping or reaching readPos, and waits while that is 0. With capacity 5: readPos 0
    * and writePos 3 gives 5-3-1 = 1, because filling index 4 would wrap writePos to 0 and look
    * empty; readPos 2 and writePos 4 gives 5-4 = 1, up to the array end; readPos 2 and writePos 0
    * gives 2-0-1 = 1.
    */
   public void run() {
      try {
         while (true) {
            int free;
            synchronized (this) {
               while (true) {
                  if (this.error != null) {
                     return;
                  }

                  if (this.readPos * -543114165 == 0) {
                     free = this.capacity * -585014971 - this.writePos * -291311871 - 1;
                  } else if (this.readPos * -543114165 <= this.writePos * -291311871) {
                     free = this.capacity * -585014971 - this.writePos * -291311871;
                  } else {
                     free = this.readPos * -543114165 - this.writePos * -291311871 - 1;
                  }

                  if (free > 0) {
                     break;
                  }

                  // Woken by notifyAll from a read or close method; an interrupt is ignored, and
                  // the loop then recomputes free or sees error.
                  try {
                     this.wait();
                  } catch (InterruptedException interrupted) {
                  }
               }
            }

            int read;
            try {
               read = this.source.read(this.buffer, this.writePos * -291311871, free);
               // End of stream becomes an EOFException, so it is stored in error like any other
               // failure and the worker exits.
               if (-1 == read) {
                  throw new EOFException();
               }
            } catch (IOException readError) {
               synchronized (this) {
                  this.error = readError;
               }
               return;
            }

            synchronized (this) {
               // Advancing modulo capacity wraps writePos to 0 after the last index is filled;
               // readers see the new bytes only after this update.
               this.writePos = (this.writePos * -291311871 + read) % (this.capacity * -585014971) * -1652682495;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tl.run(" + ')');
      }
   }

   /**
    * Reports whether at least count bytes are buffered, without consuming any. A count of 0
    * returns true. A negative count, or one of capacity or more, can never be met because at most
    * capacity-1 bytes are held, so it throws IOException. When too few bytes are buffered it
    * throws if error is set, and otherwise notifies waiters and returns false.
    */
   boolean isAvailable(int count, int check) throws IOException {
      try {
         if (0 == count) {
            if (check != -1875704805) {
               throw new IllegalStateException();
            }

            return true;
         }

         if (count <= 0) {
            throw new IOException();
         }

         if (check != -1875704805) {
            throw new IllegalStateException();
         }

         if (count >= this.capacity * -585014971) {
            throw new IOException();
         }

         int available;
         synchronized (this) {
            if (this.readPos * -543114165 <= this.writePos * -291311871) {
               if (check != -1875704805) {
                  throw new IllegalStateException();
               }

               available = this.writePos * -291311871 - this.readPos * -543114165;
            } else {
               // In the wrapped case the unread bytes run from readPos to the array end and then
               // from 0 to writePos. With capacity 5, readPos 3 and writePos 1, that is 5-3+1 = 3
               // bytes, at indexes 3, 4 and 0.
               available = this.capacity * -585014971 - this.readPos * -543114165 + this.writePos * -291311871;
            }

            if (available >= count) {
               return true;
            }

            if (null != this.error) {
               if (check != -1875704805) {
                  throw new IllegalStateException();
               }

               throw new IOException(this.error.toString());
            }

            this.notifyAll();
         }

         return false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tl.ap(" + ')');
      }
   }

   /**
    * Returns the next byte as 0..255, or -1 when nothing is buffered yet and no error is set. So
    * -1 means no byte is ready yet, not end of stream; end of stream shows up as an IOException
    * once the buffer is drained.
    */
   int readNextByte() throws IOException {
      synchronized (this) {
         if (this.writePos * -291311871 == this.readPos * -543114165) {
            if (null != this.error) {
               throw new IOException(this.error.toString());
            } else {
               return -1;
            }
         } else {
            // Masking with 255 turns a negative byte into 128..255, so data never collides with
            // the -1 result.
            int value = this.buffer[this.readPos * -543114165] & 255;
            this.readPos = (1 + this.readPos * -543114165) % (this.capacity * -585014971) * -1736823453;
            // Wakes the worker in case it is waiting for free space.
            this.notifyAll();
            return value;
         }
      }
   }

   /**
    * Counts the unread bytes without consuming any. It throws only when the count is 0 and error
    * is set, so bytes buffered before end of stream or close can still be read.
    */
   int availableSlots() throws IOException {
      int available;
      synchronized (this) {
         if (this.readPos * -543114165 <= this.writePos * -291311871) {
            available = this.writePos * -291311871 - this.readPos * -543114165;
         } else {
            available = this.capacity * -585014971 - this.readPos * -543114165 + this.writePos * -291311871;
         }

         if (available <= 0 && null != this.error) {
            throw new IOException(this.error.toString());
         }

         this.notifyAll();
      }

      return available;
   }

   /**
    * Stores an empty-message IOException only if no error exists yet, wakes the worker from wait
    * and joins it. If the worker is inside source.read, join waits until that read returns, since
    * error is checked only between reads. An interrupt during join is swallowed and the method
    * returns without waiting further.
    */
   void closeWorker() {
      synchronized (this) {
         if (null == this.error) {
            this.error = new IOException("");
         }

         this.notifyAll();
      }

      try {
         this.worker.join();
      } catch (InterruptedException interrupted) {
      }

   }

   /**
    * Follows the same steps as readNextByte: an empty buffer gives -1 when error is unset and
    * throws when it is set; otherwise one byte is consumed and the worker is woken.
    */
   int readByte() throws IOException {
      synchronized (this) {
         if (this.writePos * -291311871 == this.readPos * -543114165) {
            if (null != this.error) {
               throw new IOException(this.error.toString());
            } else {
               return -1;
            }
         } else {
            int value = this.buffer[this.readPos * -543114165] & 255;
            this.readPos = (1 + this.readPos * -543114165) % (this.capacity * -585014971) * -1736823453;
            this.notifyAll();
            return value;
         }
      }
   }

   /**
    * Static form of readByte that locks the given stream; runtime failures come back wrapped by
    * ExceptionWrapper.wrap.
    */
   public static int readByteFrom(PrefetchInputStream stream, int check) throws IOException {
      if (stream == null) {
         return stream.checkAvailable(check);
      }

      try {
         synchronized (stream) {
            if (stream.writePos * -291311871 == stream.readPos * -543114165) {
               if (null != stream.error) {
                  throw new IOException(stream.error.toString());
               } else {
                  return -1;
               }
            } else {
               int value = stream.buffer[stream.readPos * -543114165] & 255;
               stream.readPos = (1 + stream.readPos * -543114165) % (stream.capacity * -585014971) * -1736823453;
               stream.notifyAll();
               return value;
            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tl.an(" + ')');
      }
   }

   /**
    * Counts unread bytes like availableSlots. The outer catch passes every Throwable to rethrow,
    * which lets the IOException raised here escape although the method declares no checked
    * exception.
    */
   int checkAvailable(int check) {
      try {
         try {
            int available;
            synchronized (this) {
               if (this.readPos * -543114165 <= this.writePos * -291311871) {
                  if (check == -1609648298) {
                     throw new IllegalStateException();
                  }

                  available = this.writePos * -291311871 - this.readPos * -543114165;
               } else {
                  available = this.capacity * -585014971 - this.readPos * -543114165 + this.writePos * -291311871;
               }

               if (available <= 0) {
                  if (check == -1609648298) {
                     throw new IllegalStateException();
                  }

                  if (null != this.error) {
                     if (check == -1609648298) {
                        throw new IllegalStateException();
                     }

                     throw new IOException(this.error.toString());
                  }
               }

               this.notifyAll();
            }

            return available;
         } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "tl.aj(" + ')');
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Repeats the worker loop of run without the RuntimeException wrapper. It returns when error is
    * set, or after storing a failed read.
    */
   public void fillBufferLoop() {
      while (true) {
         int free;
         synchronized (this) {
            while (true) {
               if (this.error != null) {
                  return;
               }

               if (this.readPos * -543114165 == 0) {
                  free = this.capacity * -585014971 - this.writePos * -291311871 - 1;
               } else if (this.readPos * -543114165 <= this.writePos * -291311871) {
                  free = this.capacity * -585014971 - this.writePos * -291311871;
               } else {
                  free = this.readPos * -543114165 - this.writePos * -291311871 - 1;
               }

               if (free > 0) {
                  break;
               }

               try {
                  this.wait();
               } catch (InterruptedException interrupted) {
               }
            }
         }

         try {
            int read = this.source.read(this.buffer, this.writePos * -291311871, free);
            if (-1 == read) {
               throw new EOFException();
            }

            synchronized (this) {
               this.writePos = (this.writePos * -291311871 + read) % (this.capacity * -585014971) * -1652682495;
            }
         } catch (IOException readError) {
            synchronized (this) {
               this.error = readError;
               return;
            }
         }
      }
   }

   /**
    * Returns the unread byte count with the same throwing rule as checkAvailable, but declares
    * IOException directly.
    */
   int availableBytes(int check) throws IOException {
      try {
         int available;
         synchronized (this) {
            if (this.readPos * -543114165 <= this.writePos * -291311871) {
               if (check == -1609648298) {
                  throw new IllegalStateException();
               }

               available = this.writePos * -291311871 - this.readPos * -543114165;
            } else {
               available = this.capacity * -585014971 - this.readPos * -543114165 + this.writePos * -291311871;
            }

            if (available <= 0) {
               if (check == -1609648298) {
                  throw new IllegalStateException();
               }

               if (null != this.error) {
                  if (check == -1609648298) {
                     throw new IllegalStateException();
                  }

                  throw new IOException(this.error.toString());
               }
            }

            this.notifyAll();
         }

         return available;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tl.aj(" + ')');
      }
   }

   /**
    * Static form of abortWorker on the given stream: it sets error if absent, wakes the worker and
    * joins it.
    */
   public static void abort(PrefetchInputStream stream, int check) {
      if (stream == null) {
         stream.abortWorker(check);
         return;
      }

      try {
         synchronized (stream) {
            if (null == stream.error) {
               if (check >= 1866144427) {
                  throw new IllegalStateException();
               }

               stream.error = new IOException("");
            }

            stream.notifyAll();
         }

         try {
            stream.worker.join();
         } catch (InterruptedException interrupted) {
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tl.al(" + ')');
      }
   }

   /**
    * Uses the same sequence as closeWorker. It does not call Thread.interrupt, so a worker blocked
    * in source.read stays blocked until that read returns.
    */
   void interruptWorker() {
      synchronized (this) {
         if (null == this.error) {
            this.error = new IOException("");
         }

         this.notifyAll();
      }

      try {
         this.worker.join();
      } catch (InterruptedException interrupted) {
      }

   }

   /**
    * Close sequence that also wraps runtime failures through ExceptionWrapper.wrap.
    */
   void abortWorker(int check) {
      try {
         synchronized (this) {
            if (null == this.error) {
               if (check >= 1866144427) {
                  throw new IllegalStateException();
               }

               this.error = new IOException("");
            }

            this.notifyAll();
         }

         try {
            this.worker.join();
         } catch (InterruptedException interrupted) {
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tl.al(" + ')');
      }
   }

   /**
    * Same test as isAvailable without the check argument. It returns true for 0 or when enough is
    * buffered, and throws IOException for a negative count or one of capacity or more. When too
    * few bytes are buffered it throws if error is set, and otherwise returns false after notifying
    * waiters.
    */
   boolean canAdvance(int count) throws IOException {
      if (0 == count) {
         return true;
      } else if (count > 0 && count < this.capacity * -585014971) {
         int available;
         synchronized (this) {
            if (this.readPos * -543114165 <= this.writePos * -291311871) {
               available = this.writePos * -291311871 - this.readPos * -543114165;
            } else {
               available = this.capacity * -585014971 - this.readPos * -543114165 + this.writePos * -291311871;
            }

            if (available >= count) {
               return true;
            }

            if (null != this.error) {
               throw new IOException(this.error.toString());
            }

            this.notifyAll();
         }

         return false;
      } else {
         throw new IOException();
      }
   }

   /**
    * Allocates size+1 bytes and starts the worker last, so run sees the buffer, capacity and
    * indexes already set. Reading from source begins at once, before any read call.
    */
   PrefetchInputStream(InputStream source, int size) {
      this.writePos = 0;
      this.source = source;
      this.capacity = (1 + size) * 1166674317;
      this.buffer = new byte[this.capacity * -585014971];
      this.worker = new Thread(this);
      this.worker.setDaemon(true);
      this.worker.start();
   }

   /**
    * Copies up to length unread bytes into dest at offset and returns how many were copied. That
    * can be fewer than length, or 0 when the buffer is empty and no error is set. A negative
    * offset or length, or a range past dest.length, throws IOException; so does an empty buffer
    * with error set.
    */
   int readBytes(byte[] dest, int offset, int length, byte check) throws IOException {
      try {
         if (length >= 0 && offset >= 0) {
            if (check == 16) {
               throw new IllegalStateException();
            }

            if (offset + length <= dest.length) {
               int copied;
               synchronized (this) {
                  int available;
                  if (this.readPos * -543114165 <= this.writePos * -291311871) {
                     if (check == 16) {
                        throw new IllegalStateException();
                     }

                     available = this.writePos * -291311871 - this.readPos * -543114165;
                  } else {
                     available = this.capacity * -585014971 - this.readPos * -543114165 + this.writePos * -291311871;
                  }

                  if (length > available) {
                     if (check == 16) {
                        throw new IllegalStateException();
                     }

                     length = available;
                  }

                  if (length == 0) {
                     if (check == 16) {
                        throw new IllegalStateException();
                     }

                     if (null != this.error) {
                        if (check == 16) {
                           throw new IllegalStateException();
                        }

                        throw new IOException(this.error.toString());
                     }
                  }

                  if (this.readPos * -543114165 + length <= this.capacity * -585014971) {
                     if (check == 16) {
                        throw new IllegalStateException();
                     }

                     System.arraycopy(this.buffer, this.readPos * -543114165, dest, offset, length);
                  } else {
                     // A wrapped run is copied in two pieces. With capacity 5, readPos 3 and
                     // length 3, firstPart is 2: indexes 3 and 4 go to dest[offset] and
                     // dest[offset+1], index 0 goes to dest[offset+2], and readPos becomes 6 mod 5
                     // = 1.
                     int firstPart = this.capacity * -585014971 - this.readPos * -543114165;
                     System.arraycopy(this.buffer, this.readPos * -543114165, dest, offset, firstPart);
                     System.arraycopy(this.buffer, 0, dest, offset + firstPart, length - firstPart);
                  }

                  // readPos moves past the copied bytes and wraps at capacity; notifyAll then lets
                  // a worker waiting for space continue.
                  this.readPos = -1736823453 * ((this.readPos * -543114165 + length) % (this.capacity * -585014971));
                  this.notifyAll();
                  copied = length;
               }

               return copied;
            }

            if (check == 16) {
               throw new IllegalStateException();
            }
         }

         throw new IOException();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tl.ai(" + ')');
      }
   }

   /**
    * Another copy of the worker loop; a failed read or end of stream is stored in error and ends
    * it.
    */
   public void fillBuffer() {
      while (true) {
         int free;
         synchronized (this) {
            while (true) {
               if (this.error != null) {
                  return;
               }

               if (this.readPos * -543114165 == 0) {
                  free = this.capacity * -585014971 - this.writePos * -291311871 - 1;
               } else if (this.readPos * -543114165 <= this.writePos * -291311871) {
                  free = this.capacity * -585014971 - this.writePos * -291311871;
               } else {
                  free = this.readPos * -543114165 - this.writePos * -291311871 - 1;
               }

               if (free > 0) {
                  break;
               }

               try {
                  this.wait();
               } catch (InterruptedException interrupted) {
               }
            }
         }

         try {
            int read = this.source.read(this.buffer, this.writePos * -291311871, free);
            if (-1 == read) {
               throw new EOFException();
            }

            synchronized (this) {
               this.writePos = (this.writePos * -291311871 + read) % (this.capacity * -585014971) * -1652682495;
            }
         } catch (IOException readError) {
            synchronized (this) {
               this.error = readError;
               return;
            }
         }
      }
   }

   /**
    * Performs the same bounded copy as readBytes, without the check argument or the exception
    * wrapper.
    */
   int readBuffer(byte[] dest, int offset, int length) throws IOException {
      if (length < 0 || offset < 0) {
         throw new IOException();
      } else if (offset + length <= dest.length) {
         int copied;
         synchronized (this) {
            int available;
            if (this.readPos * -543114165 <= this.writePos * -291311871) {
               available = this.writePos * -291311871 - this.readPos * -543114165;
            } else {
               available = this.capacity * -585014971 - this.readPos * -543114165 + this.writePos * -291311871;
            }

            if (length > available) {
               length = available;
            }

            // This also throws for a requested length of 0 whenever error is set, even while bytes
            // are still buffered.
            if (length == 0 && null != this.error) {
               throw new IOException(this.error.toString());
            }

            if (this.readPos * -543114165 + length <= this.capacity * -585014971) {
               System.arraycopy(this.buffer, this.readPos * -543114165, dest, offset, length);
            } else {
               int firstPart = this.capacity * -585014971 - this.readPos * -543114165;
               System.arraycopy(this.buffer, this.readPos * -543114165, dest, offset, firstPart);
               System.arraycopy(this.buffer, 0, dest, offset + firstPart, length - firstPart);
            }

            this.readPos = -1736823453 * ((this.readPos * -543114165 + length) % (this.capacity * -585014971));
            this.notifyAll();
            copied = length;
         }

         return copied;
      } else {
         throw new IOException();
      }
   }

   /**
    * Identical to readBuffer: it clamps to the unread count, copies in one or two pieces and
    * advances readPos.
    */
   int readInto(byte[] dest, int offset, int length) throws IOException {
      if (length < 0 || offset < 0) {
         throw new IOException();
      } else if (offset + length <= dest.length) {
         int copied;
         synchronized (this) {
            int available;
            if (this.readPos * -543114165 <= this.writePos * -291311871) {
               available = this.writePos * -291311871 - this.readPos * -543114165;
            } else {
               available = this.capacity * -585014971 - this.readPos * -543114165 + this.writePos * -291311871;
            }

            if (length > available) {
               length = available;
            }

            if (length == 0 && null != this.error) {
               throw new IOException(this.error.toString());
            }

            if (this.readPos * -543114165 + length <= this.capacity * -585014971) {
               System.arraycopy(this.buffer, this.readPos * -543114165, dest, offset, length);
            } else {
               int firstPart = this.capacity * -585014971 - this.readPos * -543114165;
               System.arraycopy(this.buffer, this.readPos * -543114165, dest, offset, firstPart);
               System.arraycopy(this.buffer, 0, dest, offset + firstPart, length - firstPart);
            }

            this.readPos = -1736823453 * ((this.readPos * -543114165 + length) % (this.capacity * -585014971));
            this.notifyAll();
            copied = length;
         }

         return copied;
      } else {
         throw new IOException();
      }
   }

   /**
    * Identical to availableSlots: it returns the unread count and throws only when that count is 0
    * and error is set.
    */
   int availableNow() throws IOException {
      int available;
      synchronized (this) {
         if (this.readPos * -543114165 <= this.writePos * -291311871) {
            available = this.writePos * -291311871 - this.readPos * -543114165;
         } else {
            available = this.capacity * -585014971 - this.readPos * -543114165 + this.writePos * -291311871;
         }

         if (available <= 0 && null != this.error) {
            throw new IOException(this.error.toString());
         }

         this.notifyAll();
      }

      return available;
   }

   /**
    * Casting to the inferred type parameter lets a checked Throwable be thrown from a method that
    * does not declare it. The RuntimeException return type only lets callers write throw
    * rethrow(...); the method never returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Static form of readByte that locks the given stream.
    */
   public static int readByteStatic(PrefetchInputStream stream) throws IOException {
      if (stream == null) {
         stream.run();
      }

      synchronized (stream) {
         if (stream.writePos * -291311871 == stream.readPos * -543114165) {
            if (null != stream.error) {
               throw new IOException(stream.error.toString());
            } else {
               return -1;
            }
         } else {
            int value = stream.buffer[stream.readPos * -543114165] & 255;
            stream.readPos = (1 + stream.readPos * -543114165) % (stream.capacity * -585014971) * -1736823453;
            stream.notifyAll();
            return value;
         }
      }
   }

   /**
    * Static form of canAdvance that locks the given stream.
    */
   public static boolean checkAdvance(PrefetchInputStream stream, int count) throws IOException {
      if (stream == null) {
         stream.canAdvance(count);
      }

      if (0 == count) {
         return true;
      } else if (count > 0 && count < stream.capacity * -585014971) {
         synchronized (stream) {
            int available;
            if (stream.readPos * -543114165 <= stream.writePos * -291311871) {
               available = stream.writePos * -291311871 - stream.readPos * -543114165;
            } else {
               available = stream.capacity * -585014971 - stream.readPos * -543114165 + stream.writePos * -291311871;
            }

            if (available >= count) {
               return true;
            } else if (null != stream.error) {
               throw new IOException(stream.error.toString());
            } else {
               stream.notifyAll();
               return false;
            }
         }
      } else {
         throw new IOException();
      }
   }
}
