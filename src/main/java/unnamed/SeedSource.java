/*
 * Creates a SecureRandom on a background thread while the caller goes on with other work, then
 * hands it out. The constructor submits a SeedGenerator task to a single-thread executor and keeps
 * its Future. The is/check methods poll that Future without blocking. The get/fetch/obtain methods
 * block on it, and if the wait fails they return a new generator instead. The shutdown variants
 * stop the executor and clear the field, so only one of them can be called, and only once.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SeedSource {
   /**
    * Single-thread pool that runs the seed task; every shutdown variant sets it to null, so a
    * second shutdown call hits a NullPointerException.
    */
   ExecutorService executor;
   /**
    * The task's result; get() blocks until it finishes, and its value is cast to SecureRandom.
    */
   Future seedFuture;

   static final int seedLength = 512;
   static final int timeout = 30;

   boolean isSeedDone() {
      return this.seedFuture.isDone();
   }

   void shutdownExecutor(int guard) {
      try {
         this.executor.shutdown();
         this.executor = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ca.ap(" + ')');
      }
   }

   boolean checkSeedDone(int guard) {
      try {
         return this.seedFuture.isDone();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ca.aj(" + ')');
      }
   }

   /**
    * The inner catch already takes every Exception from get(), so the outer catch only sees a
    * RuntimeException raised while building the fallback generator.
    */
   SecureRandom getSeedChecked(int guard) {
      try {
         try {
            return (SecureRandom)this.seedFuture.get();
         } catch (Exception e) {
            // fall back to a fresh generator when the background one is unavailable
            SecureRandom random = new SecureRandom();
            random.nextInt();
            return random;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ca.an(" + ')');
      }
   }

   SeedSource() {
      this.executor = Executors.newSingleThreadExecutor();
      // Submitting here starts generation at construction time, so isSeedDone can later report
      // progress without blocking.
      this.seedFuture = this.executor.submit(new SeedGenerator());
   }

   void releaseExecutor() {
      this.executor.shutdown();
      this.executor = null;
   }

   void closeExecutor() {
      this.executor.shutdown();
      this.executor = null;
   }

   void disposeExecutor() {
      this.executor.shutdown();
      this.executor = null;
   }

   SecureRandom getSeed() {
      try {
         return (SecureRandom)this.seedFuture.get();
      } catch (Exception e) {
         SecureRandom random = new SecureRandom();
         // Draws one value so the new generator has seeded itself before it is handed out.
         random.nextInt();
         return random;
      }
   }

   SecureRandom fetchSeed() {
      try {
         return (SecureRandom)this.seedFuture.get();
      } catch (Exception e) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   boolean isSeedComplete() {
      return this.seedFuture.isDone();
   }

   SecureRandom obtainSeed() {
      try {
         return (SecureRandom)this.seedFuture.get();
      } catch (Exception e) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }
}
