/*
 * Pools message nodes on a static stack of up to 300 entries. obtain, acquire and acquireAlt pop
 * the most recently returned node, or build a new one when the stack is empty. release,
 * returnToPool and recycle push a node back, or drop it when the stack is full. create and
 * createWith take a node from SpriteSize.obtainNode and copy a kind's size. They then give it a
 * buffer sized from that value, pass the random engine to the buffer, write the kind's id and
 * reset state.
 */
package unnamed;

public class NodePool extends LinkedNode {
   public static final int POOL_LIMIT = 260;
   static NodePool[] pool = new NodePool[300];
   public int size;
   static int counter;
   static int poolCount = 0;
   public TileKind kind;
   public static final int CAPACITY_HINT = 20;
   public BitPacketBuffer buffer;
   public int state;
   public static final int MAX_POOLED = 10000;
   static final int MIN_POOLED = 1;
   static final int SLOT_HINT = 22;
   public static final int ID_HINT = 42;

   public static NodePool obtain() {
      // poolCount is decremented before indexing, so the slot read is the one the last push
      // filled.
      return 0 == poolCount * -828420271?new NodePool():pool[(poolCount -= 1551619659) * 251904867];
   }

   public static NodePool create(TileKind kind, RandomEngine random) {
      NodePool node = SpriteSize.obtainNode((byte)117);
      node.kind = kind;
      node.size = kind.size * 12056767;
      // The -1 and -2 tests must come before the range tests, which those values would otherwise
      // pass, leaving them only 20 bytes. Example: size 7 gets 20 bytes, 22 gets 100 and -2 gets
      // 10000.
      if(-559764159 * node.size == -1) {
         node.buffer = new BitPacketBuffer(260);
      } else if(-559764159 * node.size == -2) {
         node.buffer = new BitPacketBuffer(10000);
      } else if(-559764159 * node.size <= 18) {
         node.buffer = new BitPacketBuffer(20);
      } else if(-559764159 * node.size <= 98) {
         node.buffer = new BitPacketBuffer(100);
      } else {
         node.buffer = new BitPacketBuffer(260);
      }

      BitPacketBuffer.setIsaacStatic(node.buffer, random, 310859004);
      BitPacketBuffer.writeByteStatic(node.buffer, -1436688485 * node.kind.id, (byte)115);
      node.state = 0;
      return node;
   }

   public static NodePool acquire() {
      return 0 == poolCount * 251904867?new NodePool():pool[(poolCount -= 1551619659) * 251904867];
   }

   public static NodePool acquireAlt() {
      return 0 == poolCount * 251904867?new NodePool():pool[(poolCount -= 1551619659) * 251904867];
   }

   public void release() {
      if(poolCount * 251904867 >= pool.length) {
         ;
      } else {
         // Increments first, then stores at count minus 1, the same slot the next pop reads.
         pool[(poolCount += 1551619659) * 251904867 - 1] = this;
      }
   }

   /**
    * Same steps as create; only the guard arguments passed to the buffer calls differ.
    */
   public static NodePool createWith(TileKind kind, RandomEngine random) {
      NodePool node = SpriteSize.obtainNode((byte)117);
      node.kind = kind;
      node.size = kind.size * 12056767;
      if(-559764159 * node.size == -1) {
         node.buffer = new BitPacketBuffer(260);
      } else if(-559764159 * node.size == -2) {
         node.buffer = new BitPacketBuffer(10000);
      } else if(-559764159 * node.size <= 18) {
         node.buffer = new BitPacketBuffer(20);
      } else if(-559764159 * node.size <= 98) {
         node.buffer = new BitPacketBuffer(100);
      } else {
         node.buffer = new BitPacketBuffer(260);
      }

      BitPacketBuffer.setIsaacStatic(node.buffer, random, 45521371);
      BitPacketBuffer.writeByteStatic(node.buffer, -1436688485 * node.kind.id, (byte)69);
      node.state = 0;
      return node;
   }

   public static void setTarget(Actor player, Target target) {
      if(player == null) {
         player.getId();
      }

      player.target = target;
   }

   public void returnToPool(byte b) {
      try {
         if(poolCount * 251904867 >= pool.length) {
            ;
         } else {
            pool[(poolCount += 1551619659) * 251904867 - 1] = this;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mk.an(" + ')');
      }
   }

   public void recycle() {
      if(poolCount * 251904867 >= pool.length) {
         ;
      } else {
         pool[(poolCount += 1551619659) * 251904867 - 1] = this;
      }
   }

   NodePool() {
   }
}
