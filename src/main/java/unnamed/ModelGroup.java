/*
 * Holds per-entry matrices read from a packet buffer and lazily derives combined transforms
 * through an optional parent chain. The constructor reads a revision, then a Matrix4 and three
 * floats for each entry, and then fills Euler angles, translations and scales for each entry. The
 * base setters store baseFrame and mark pending and dirty. getMergedFrame combines baseFrame with
 * the parent's merged frame while pending is set, and the result getters multiply an inverted
 * per-entry matrix by it while dirty is set. cachedFrames and animFrames fill on first access and
 * are never reset.
 */
package unnamed;

public class ModelGroup {
   /**
    * Entry matrices read by the constructor; their count fixes the length of every per-entry
    * array.
    */
   final Matrix4[] models;
   /**
    * baseFrame multiplied by the parent's merged frame; recomputed only while pending is true.
    */
   Matrix4 mergedFrame;
   public ModelGroup parent;
   /**
    * Three floats per entry, read right after each model matrix in the constructor.
    */
   float[][] positions;
   /**
    * Built on first access: a copy of the model multiplied by the parent's cached matrix at the
    * same index, or by identity when there is no parent.
    */
   Matrix4[] cachedFrames;
   /**
    * Starts true, is set again by every base setter, and is cleared when resultFrame is
    * recomputed.
    */
   boolean dirty;
   /**
    * Euler angles of each inverted model, filled by the rebuild methods.
    */
   float[][] transforms;
   /**
    * Built on first access as the inverse of the matching cachedFrames entry.
    */
   Matrix4[] animFrames;
   Matrix4 baseFrame;
   public final int revision;
   /**
    * One shared output instance that every result getter writes into and returns, so a caller
    * holding it sees later recomputations.
    */
   Matrix4 resultFrame;
   /**
    * Starts true so that the first getMergedFrame call builds mergedFrame.
    */
   boolean pending = true;
   /**
    * Translation part (m12, m13, m14) of each model matrix.
    */
   float[][] coords;
   float[][] extents;

   /**
    * Marks both pending and dirty, so mergedFrame and resultFrame are both rebuilt on their next
    * read.
    */
   public void queueBase(Matrix4 frame) {
      applyBaseFrame(frame, (byte)0);
   }

   Matrix4 getModel(int index, int guard) {
      try {
         return this.models[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.aj(" + ')');
      }
   }

   /**
    * Built once per index: copies the model and multiplies it by the parent's cached matrix for
    * the same index, so the result is the product down the whole parent chain. Later calls return
    * the cached matrix even if the parent has changed. On a miss, guard values at or below
    * 1796088928 throw.
    */
   Matrix4 getMergedModel(int index, int guard) {
      try {
         if (this.cachedFrames[index] == null) {
            if (guard <= 1796088928) {
               throw new IllegalStateException();
            }

            this.cachedFrames[index] = new Matrix4(this.getModel(index, 1429308984));
            if (this.parent != null) {
               if (guard <= 1796088928) {
                  throw new IllegalStateException();
               }

               Matrix4.multiply(this.cachedFrames[index], this.parent.getMergedModel(index, 1820512744), -303329759);
            } else {
               Matrix4.multiply(this.cachedFrames[index], Matrix4.IDENTITY, -303329759);
            }
         }

         return this.cachedFrames[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.an(" + ')');
      }
   }

   /**
    * Caches the inverse of getMergedModel for the index; on a cache miss, guard -1680833792
    * throws.
    */
   Matrix4 getAnimFrame(int index, int guard) {
      try {
         if (null == this.animFrames[index]) {
            if (guard == -1680833792) {
               throw new IllegalStateException();
            }

            this.animFrames[index] = new Matrix4(this.getMergedModel(index, 2140685082));
            this.animFrames[index].invert(1656862035);
         }

         return this.animFrames[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.ai(" + ')');
      }
   }

   void applyBaseFrame(Matrix4 frame, byte guard) {
      try {
         Matrix4.setFrom(this.baseFrame, frame, -1662681798);
         this.pending = true;
         this.dirty = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.ac(" + ')');
      }
   }

   /**
    * Same lazy inverse as getAnimFrame, without a guard.
    */
   Matrix4 getFrameSlot(int index) {
      if (null == this.animFrames[index]) {
         this.animFrames[index] = new Matrix4(this.getMergedModel(index, 2038759700));
         this.animFrames[index].invert(1866256788);
      }

      return this.animFrames[index];
   }

   /**
    * Static form of getResolved with the same guard rule. dirty is one flag for every index, so
    * only the first call after a change uses its index; later calls return the stored matrix
    * whatever index they pass.
    */
   public static Matrix4 resolveResult(ModelGroup group, int index, int guard) {
      if (group == null) {
         group.getResolved(index, index);
      }

      try {
         if (group.dirty) {
            if (guard == 1832880415) {
               throw new IllegalStateException();
            }

            Matrix4.setFrom(group.resultFrame, group.getAnimFrame(index, -1594099185), -1662681798);
            Matrix4.multiply(group.resultFrame, group.getMergedFrame(1615407459), -303329759);
            group.dirty = false;
         }

         return group.resultFrame;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.am(" + ')');
      }
   }

   /**
    * Returns the stored array itself, so a caller that edits it changes the group's data.
    */
   float[] getTransformAt(int index, int guard) {
      try {
         return this.transforms[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.ah(" + ')');
      }
   }

   public float[] getTransform(int index) {
      return this.getTransformAt(index, Integer.MAX_VALUE);
   }

   /**
    * Static counterpart of setBase with the same effect on both flags.
    */
   public static void assignBase(ModelGroup group, Matrix4 frame) {
      Matrix4.setFrom(group.baseFrame, frame, -1662681798);
      group.pending = true;
      group.dirty = true;
   }

   /**
    * While pending, guard must be 1615407459 or IllegalStateException is thrown. It recurses up
    * the parent chain, and each parent recomputes only if its own pending flag is set. A child
    * whose pending flag is already clear keeps its old merged frame after a parent's base changes.
    */
   Matrix4 getMergedFrame(int guard) {
      try {
         if (this.pending) {
            if (guard != 1615407459) {
               throw new IllegalStateException();
            }

            Matrix4.setFrom(this.mergedFrame, getBaseOf(this, -1001283176), -1662681798);
            if (null != this.parent) {
               Matrix4.multiply(this.mergedFrame, this.parent.getMergedFrame(1615407459), -303329759);
            }

            this.pending = false;
         }

         return this.mergedFrame;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.aa(" + ')');
      }
   }

   /**
    * Same lazy inverse as getAnimFrame, without a guard.
    */
   Matrix4 getFrameAt(int index) {
      if (null == this.animFrames[index]) {
         this.animFrames[index] = new Matrix4(this.getMergedModel(index, 1984380008));
         this.animFrames[index].invert(-347481032);
      }

      return this.animFrames[index];
   }

   /**
    * Reallocates the three per-entry arrays and refills them from each model: the Euler angles of
    * its inverse, its translation m12..m14 and its scale. A pooled scratch matrix from
    * NamedValueNode.acquire holds the inverse and is handed back with recycle after the loop.
    */
   void rebuildTransforms() {
      this.transforms = new float[this.models.length][3];
      this.coords = new float[this.models.length][3];
      this.extents = new float[this.models.length][3];
      Matrix4 scratch = NamedValueNode.acquire(-1414021074);

      for (int i = 0; i < this.models.length; ++i) {
         Matrix4 model = this.getModel(i, 276556096);
         Matrix4.setFrom(scratch, model, -1662681798);
         scratch.invert(954436051);
         this.transforms[i] = scratch.getEulerAngles(1996284106);
         this.coords[i][0] = model.m12;
         this.coords[i][1] = model.m13;
         this.coords[i][2] = model.m14;
         this.extents[i] = model.getScale3((byte)56);
      }

      scratch.recycle(-291823555);
   }

   /**
    * Same computation as getResolved, without the guard check.
    */
   public Matrix4 getResult(int index) {
      if (this.dirty) {
         Matrix4.setFrom(this.resultFrame, this.getAnimFrame(index, -1378836635), -1662681798);
         Matrix4.multiply(this.resultFrame, this.getMergedFrame(1615407459), -303329759);
         this.dirty = false;
      }

      return this.resultFrame;
   }

   /**
    * Same computation as rebuildTransforms.
    */
   void rebuildExtents() {
      this.transforms = new float[this.models.length][3];
      this.coords = new float[this.models.length][3];
      this.extents = new float[this.models.length][3];
      Matrix4 scratch = NamedValueNode.acquire(1893403840);

      for (int i = 0; i < this.models.length; ++i) {
         Matrix4 model = this.getModel(i, 933329308);
         Matrix4.setFrom(scratch, model, -1662681798);
         scratch.invert(728715494);
         this.transforms[i] = scratch.getEulerAngles(1333592355);
         this.coords[i][0] = model.m12;
         this.coords[i][1] = model.m13;
         this.coords[i][2] = model.m14;
         this.extents[i] = model.getScale3((byte)57);
      }

      scratch.recycle(-1302518803);
   }

   float[] getExtent(int index, byte guard) {
      try {
         return this.extents[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.au(" + ')');
      }
   }

   /**
    * Returns the stored matrix itself, not a copy.
    */
   Matrix4 getModelAt(int index) {
      return this.models[index];
   }

   /**
    * guard must exceed 1800. Otherwise the method returns on the first iteration after
    * reallocating the arrays, which leaves them zero-filled. The constructor passes 18351.
    */
   public static void rebuildAllStatic(ModelGroup group, short guard) {
      if (group == null) {
         group.rebuildWith(guard);
         return;
      }

      try {
         group.transforms = new float[group.models.length][3];
         group.coords = new float[group.models.length][3];
         group.extents = new float[group.models.length][3];
         Matrix4 scratch = NamedValueNode.acquire(-969823786);

         for (int i = 0; i < group.models.length; ++i) {
            if (guard <= 1800) {
               return;
            }

            Matrix4 model = group.getModel(i, 714338775);
            Matrix4.setFrom(scratch, model, -1662681798);
            scratch.invert(1380460661);
            group.transforms[i] = scratch.getEulerAngles(1947737616);
            group.coords[i][0] = model.m12;
            group.coords[i][1] = model.m13;
            group.coords[i][2] = model.m14;
            group.extents[i] = model.getScale3((byte)-26);
         }

         scratch.recycle(-1648093114);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.ap(" + ')');
      }
   }

   Matrix4 getModelRaw(int index) {
      return this.models[index];
   }

   /**
    * Returns the live coords row for the index.
    */
   float[] getCoordsAt(int index) {
      return this.coords[index];
   }

   /**
    * Same lazy build as getMergedModel, without the guard.
    */
   Matrix4 getCachedFrameAt(int index) {
      if (this.cachedFrames[index] == null) {
         this.cachedFrames[index] = new Matrix4(this.getModel(index, 1649125789));
         if (this.parent != null) {
            Matrix4.multiply(this.cachedFrames[index], this.parent.getMergedModel(index, 1952648545), -303329759);
         } else {
            Matrix4.multiply(this.cachedFrames[index], Matrix4.IDENTITY, -303329759);
         }
      }

      return this.cachedFrames[index];
   }

   Matrix4 getModelByIndex(int index) {
      return this.models[index];
   }

   public Matrix4 getResultAt(int index) {
      if (this.dirty) {
         Matrix4.setFrom(this.resultFrame, this.getAnimFrame(index, 1972653242), -1662681798);
         Matrix4.multiply(this.resultFrame, this.getMergedFrame(1615407459), -303329759);
         this.dirty = false;
      }

      return this.resultFrame;
   }

   /**
    * Same computation as rebuildTransforms.
    */
   void rebuildCoords() {
      this.transforms = new float[this.models.length][3];
      this.coords = new float[this.models.length][3];
      this.extents = new float[this.models.length][3];
      Matrix4 scratch = NamedValueNode.acquire(1301106605);

      for (int i = 0; i < this.models.length; ++i) {
         Matrix4 model = this.getModel(i, 1573082818);
         Matrix4.setFrom(scratch, model, -1662681798);
         scratch.invert(981780800);
         this.transforms[i] = scratch.getEulerAngles(1277651385);
         this.coords[i][0] = model.m12;
         this.coords[i][1] = model.m13;
         this.coords[i][2] = model.m14;
         this.extents[i] = model.getScale3((byte)-73);
      }

      scratch.recycle(1898896541);
   }

   /**
    * Same as getMergedFrame, without the guard check.
    */
   Matrix4 getMergedBase() {
      if (this.pending) {
         Matrix4.setFrom(this.mergedFrame, getBaseOf(this, 1870274029), -1662681798);
         if (null != this.parent) {
            Matrix4.multiply(this.mergedFrame, this.parent.getMergedFrame(1615407459), -303329759);
         }

         this.pending = false;
      }

      return this.mergedFrame;
   }

   void setBase(Matrix4 frame) {
      Matrix4.setFrom(this.baseFrame, frame, -1662681798);
      this.pending = true;
      this.dirty = true;
   }

   /**
    * Same as getMergedFrame, without the guard check.
    */
   Matrix4 getMergedAlt() {
      if (this.pending) {
         Matrix4.setFrom(this.mergedFrame, getBaseOf(this, 1441976594), -1662681798);
         if (null != this.parent) {
            Matrix4.multiply(this.mergedFrame, this.parent.getMergedFrame(1615407459), -303329759);
         }

         this.pending = false;
      }

      return this.mergedFrame;
   }

   /**
    * Same as getMergedFrame, without the guard check.
    */
   Matrix4 getMergedCopy() {
      if (this.pending) {
         Matrix4.setFrom(this.mergedFrame, getBaseOf(this, 1549925177), -1662681798);
         if (null != this.parent) {
            Matrix4.multiply(this.mergedFrame, this.parent.getMergedFrame(1615407459), -303329759);
         }

         this.pending = false;
      }

      return this.mergedFrame;
   }

   Matrix4 getBaseFrame() {
      return this.baseFrame;
   }

   /**
    * Same computation as rebuildTransforms.
    */
   void rebuildSizes() {
      this.transforms = new float[this.models.length][3];
      this.coords = new float[this.models.length][3];
      this.extents = new float[this.models.length][3];
      Matrix4 scratch = NamedValueNode.acquire(279709827);

      for (int i = 0; i < this.models.length; ++i) {
         Matrix4 model = this.getModel(i, 1535836109);
         Matrix4.setFrom(scratch, model, -1662681798);
         scratch.invert(444497085);
         this.transforms[i] = scratch.getEulerAngles(1677895986);
         this.coords[i][0] = model.m12;
         this.coords[i][1] = model.m13;
         this.coords[i][2] = model.m14;
         this.extents[i] = model.getScale3((byte)101);
      }

      scratch.recycle(-257622982);
   }

   float[] getTransformCopy(int index) {
      return this.transforms[index];
   }

   public Matrix4 getResultFor(int index) {
      if (this.dirty) {
         Matrix4.setFrom(this.resultFrame, this.getAnimFrame(index, -408779038), -1662681798);
         Matrix4.multiply(this.resultFrame, this.getMergedFrame(1615407459), -303329759);
         this.dirty = false;
      }

      return this.resultFrame;
   }

   /**
    * The reader must sit at the start of this layout. It holds a short revision, kept multiplied
    * by a constant, and then, for each of count entries, a Matrix4 whose format depends on packed,
    * followed by three floats. A count of zero gives empty arrays and skips the loop. The
    * constructor ends by deriving transforms, coords and extents.
    */
   public ModelGroup(int count, PacketBuffer2 reader, boolean packed) {
      this.dirty = true;
      this.baseFrame = new Matrix4();
      this.mergedFrame = new Matrix4();
      this.resultFrame = new Matrix4();
      this.revision = PacketBuffer2.readShortStatic(reader, -388733236) * -1193678289;
      this.models = new Matrix4[count];
      this.cachedFrames = new Matrix4[this.models.length];
      this.animFrames = new Matrix4[this.models.length];
      this.positions = new float[this.models.length][3];

      for (int i = 0; i < this.models.length; ++i) {
         this.models[i] = new Matrix4(reader, packed);
         this.positions[i][0] = reader.readFloat((byte)-105);
         this.positions[i][1] = reader.readFloat((byte)-71);
         this.positions[i][2] = reader.readFloat((byte)16);
      }

      rebuildAllStatic(this, (short)18351);
   }

   float[] getTransformRaw(int index) {
      return this.transforms[index];
   }

   float[] getTransformSafe(int index) {
      return this.transforms[index];
   }

   /**
    * Returns the live baseFrame, so any change to it affects the next merge.
    */
   public static Matrix4 getBaseOf(ModelGroup group, int guard) {
      if (group == null) {
         group.getFrameOrCreate(guard);
      }

      try {
         return group.baseFrame;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.al(" + ')');
      }
   }

   /**
    * Runtime failures, such as an index out of range, are rethrown wrapped with a fixed method
    * label.
    */
   float[] getCoordsChecked(int index, int guard) {
      try {
         return this.coords[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.ag(" + ')');
      }
   }

   /**
    * Static access to the same coords row that getCoordsRaw returns.
    */
   public static float[] getCoordsOf(ModelGroup group, int index) {
      return group.coords[index];
   }

   public float[] getCoordsFor(int index) {
      return this.getCoordsChecked(index, -626891699);
   }

   /**
    * Same lazy inverse as getAnimFrame, without a guard.
    */
   Matrix4 getFrameLazy(int index) {
      if (null == this.animFrames[index]) {
         this.animFrames[index] = new Matrix4(this.getMergedModel(index, 1888157125));
         this.animFrames[index].invert(1731453962);
      }

      return this.animFrames[index];
   }

   float[] getCoordsRaw(int index) {
      return this.coords[index];
   }

   public Matrix4 getResultOf(int index) {
      if (this.dirty) {
         Matrix4.setFrom(this.resultFrame, this.getAnimFrame(index, 873876915), -1662681798);
         Matrix4.multiply(this.resultFrame, this.getMergedFrame(1615407459), -303329759);
         this.dirty = false;
      }

      return this.resultFrame;
   }

   float[] getExtentRaw(int index) {
      return this.extents[index];
   }

   public float[] getExtentAt(int index) {
      return this.getExtent(index, (byte)-27);
   }

   /**
    * Instance form of rebuildAllStatic with the same guard rule: a guard of 1800 or less returns
    * before any entry is filled.
    */
   void rebuildWith(short guard) {
      try {
         this.transforms = new float[this.models.length][3];
         this.extents = new float[this.models.length][3];
         this.coords = new float[this.models.length][3];
         Matrix4 scratch = NamedValueNode.acquire(-969823786);

         for (int i = 0; i < this.models.length; ++i) {
            if (guard <= 1800) {
               return;
            }

            Matrix4 model = this.getModel(i, 714338775);
            Matrix4.setFrom(scratch, model, -1662681798);
            scratch.invert(1380460661);
            this.transforms[i] = scratch.getEulerAngles(1947737616);
            this.coords[i][0] = model.m12;
            this.coords[i][1] = model.m13;
            this.coords[i][2] = model.m14;
            this.extents[i] = model.getScale3((byte)-26);
         }

         scratch.recycle(-1648093114);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.ap(" + ')');
      }
   }

   /**
    * Same lazy inverse as getAnimFrame, without a guard.
    */
   Matrix4 getFrameOrCreate(int index) {
      if (null == this.animFrames[index]) {
         this.animFrames[index] = new Matrix4(this.getMergedModel(index, 1984380008));
         this.animFrames[index].invert(-347481032);
      }

      return this.animFrames[index];
   }

   /**
    * While dirty, guard 1832880415 throws. Otherwise resultFrame becomes the inverted cached
    * matrix for the index multiplied by the merged frame, and dirty is cleared.
    */
   public Matrix4 getResolved(int index, int guard) {
      try {
         if (this.dirty) {
            if (guard == 1832880415) {
               throw new IllegalStateException();
            }

            Matrix4.setFrom(this.resultFrame, this.getAnimFrame(index, -1594099185), -1662681798);
            Matrix4.multiply(this.resultFrame, this.getMergedFrame(1615407459), -303329759);
            this.dirty = false;
         }

         return this.resultFrame;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fk.am(" + ')');
      }
   }
}
