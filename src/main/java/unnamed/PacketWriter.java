/*
 * Queues outgoing NodePool packets in a linked list, then copies as many as fit into a 5000-byte
 * staging buffer and writes that buffer to the current ByteStream in one call. Each enqueue method
 * appends a node, derives its state from the buffer offset, zeroes the offset and adds a scaled
 * amount to queuedBytes. Each flush takes nodes from the head while they fit, subtracts the same
 * amount, and detaches and releases each node. A flush only runs when a connection is set and the
 * scaled queuedBytes is positive, so a connection must be assigned before queued packets go out.
 * Several methods drop the stream, and a static helper sends player-option packets to a named
 * player.
 */
package unnamed;

import java.io.IOException;

public class PacketWriter {
   PacketSlot outQueueA;
   PacketSlot pendingBuffer;
   /**
    * Staging area of 5000 bytes (sized in the constructor); flushes copy packet bytes here from
    * index 0 and hand the filled range to writeChunk.
    */
   PacketBuffer2 tempBuffer;
   /**
    * Pending packets in order: enqueue methods append at the tail and flushes take from the head.
    */
   LinkedList2 outQueue;
   PacketSlot packetBuffer;
   int bufferOffset;
   int packetCount;
   /**
    * Running amount raised by enqueue methods and lowered by flushes; a flush starts only while
    * 520261313 times this value is positive, and the clear methods reset it to zero together with
    * emptying outQueue.
    */
   int queuedBytes;
   int packetLength;
   boolean keepAlive;
   int writeCounter;
   int totalWritten;
   static final int SEED_KEY = 24624;
   public RandomEngine socketStream;
   PacketSlot sendBuffer;
   /**
    * Stream that every flush writes to; while it is null, flushes do nothing and the disconnect
    * methods skip their setTimeout call.
    */
   ByteStream connection;
   BitPacketBuffer inboundBuffer;
   public static final int DEFAULT_PORT = 104;

   /**
    * Empties outQueue and zeroes queuedBytes, so a later flush finds nothing to send; a
    * RuntimeException is rethrown through ExceptionWrapper with a tag string.
    */
   final void clearQueue(byte dummy) {
      try {
         LinkChainUtil.clearChain(this.outQueue);
         this.queuedBytes = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dn.ap(" + ')');
      }
   }

   /**
    * state is computed from the buffer's current offset before that offset is zeroed, so the flush
    * can copy the packet from index 0; swapping these two lines would base state on zero.
    */
   public final void enqueuePacket(NodePool packet) {
      LinkedList2.addLast(this.outQueue, packet);
      packet.state = -1824562795 * packet.buffer.offset;
      packet.buffer.offset = 0;
      this.queuedBytes += -1898584955 * packet.state;
   }

   ByteStream getConnection(byte dummy) {
      try {
         return this.connection;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dn.ac(" + ')');
      }
   }

   void setConnection(ByteStream connection, byte dummy) {
      try {
         this.connection = connection;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dn.aa(" + ')');
      }
   }

   /**
    * Same effect as clearQueue, without the exception wrapping.
    */
   final void resetQueue() {
      LinkChainUtil.clearChain(this.outQueue);
      this.queuedBytes = 0;
   }

   /**
    * When a stream is present, it gets setTimeout and the field is cleared, so a second call does
    * nothing; a dummy of 300762287 throws IllegalStateException before the stream is touched, and
    * that exception is rewrapped.
    */
   public static void closeConnection(PacketWriter writer, int dummy) {
      if (writer == null) {
         writer.closeConnectionField(dummy);
      } else {
         try {
            if (null != writer.connection) {
               if (dummy == 300762287) {
                  throw new IllegalStateException();
               }

               writer.connection.setTimeout(259824599);
               writer.connection = null;
            }

         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "dn.ai(" + ')');
         }
      }
   }

   /**
    * Refills tempBuffer from its start and sends it as one chunk. The loop stops on an empty queue
    * or at the first node whose length (state times 940379717) exceeds the room left, so one write
    * never exceeds tempBuffer's capacity. Example: with 5000 bytes free and lengths 3000 then
    * 2500, the first is copied, 2000 bytes remain, and the second ends the loop.
    */
   final void flushPackets() throws IOException {
      if (this.connection != null && 520261313 * this.queuedBytes > 0) {
         this.tempBuffer.offset = 0;

         NodePool node;
         while (true) {
            node = (NodePool)this.outQueue.takeFirst();
            if (null == node || node.state * 940379717 > this.tempBuffer.data.length - this.tempBuffer.offset * -1275301079) {
               break;
            }

            PacketBuffer2.putBytes(this.tempBuffer, node.buffer.data, 0, node.state * 940379717, -1969863788);
            this.queuedBytes -= -1898584955 * node.state;
            // Each copied node is detached, its buffer released and the node returned to its pool,
            // so callers must not keep using a packet after it has been flushed.
            node.detach();
            node.buffer.release(647752701);
            node.returnToPool((byte)50);
         }

         // One write covers everything staged in this call; bufferOffset is reset afterwards.
         this.connection.writeChunk(this.tempBuffer.data, 0, this.tempBuffer.offset * -1275301079, (byte)50);
         this.bufferOffset = 0;
      }
   }

   /**
    * Same steps as flushPackets; only the constant arguments passed to putBytes, release and
    * returnToPool differ.
    */
   final void flushPacketsKeyed() throws IOException {
      if (this.connection != null && 520261313 * this.queuedBytes > 0) {
         this.tempBuffer.offset = 0;

         NodePool node;
         while (true) {
            node = (NodePool)this.outQueue.takeFirst();
            if (null == node || node.state * 940379717 > this.tempBuffer.data.length - this.tempBuffer.offset * -1275301079) {
               break;
            }

            PacketBuffer2.putBytes(this.tempBuffer, node.buffer.data, 0, node.state * 940379717, -2137048675);
            this.queuedBytes -= -1898584955 * node.state;
            node.detach();
            node.buffer.release(-1144379870);
            node.returnToPool((byte)68);
         }

         this.connection.writeChunk(this.tempBuffer.data, 0, this.tempBuffer.offset * -1275301079, (byte)50);
         this.bufferOffset = 0;
      }
   }

   /**
    * Sets a timeout on the stream and drops the reference; later flushes then skip because
    * connection is null.
    */
   void disconnect() {
      if (null != this.connection) {
         this.connection.setTimeout(-439653560);
         this.connection = null;
      }

   }

   /**
    * Reads the visible flag of the entry at index; an index outside group.entries throws from the
    * array access.
    */
   public static boolean isPlayerActive(FrameSet group, int index) {
      return group.entries[index].visible;
   }

   /**
    * Replaces the stream reference without calling setTimeout on the previous stream, like the
    * other plain setters here.
    */
   void assignConnection(ByteStream connection) {
      this.connection = connection;
   }

   final void resetPending() {
      LinkChainUtil.clearChain(this.outQueue);
      this.queuedBytes = 0;
   }

   /**
    * Returns the stream as is, which is null after any of the disconnect or clear methods.
    */
   public static ByteStream peekConnection(PacketWriter writer) {
      if (writer == null) {
         writer.clearConnection();
      }

      return writer.connection;
   }

   /**
    * Identical to enqueuePacket: state is taken from the offset before the offset is zeroed, then
    * added in scaled form to queuedBytes.
    */
   public final void enqueuePacketLen(NodePool packet) {
      LinkedList2.addLast(this.outQueue, packet);
      packet.state = -1824562795 * packet.buffer.offset;
      packet.buffer.offset = 0;
      this.queuedBytes += -1898584955 * packet.state;
   }

   void releaseConnection() {
      if (null != this.connection) {
         this.connection.setTimeout(561736214);
         this.connection = null;
      }

   }

   /**
    * Identical to enqueuePacket.
    */
   public final void enqueueSized(NodePool packet) {
      LinkedList2.addLast(this.outQueue, packet);
      packet.state = -1824562795 * packet.buffer.offset;
      packet.buffer.offset = 0;
      this.queuedBytes += -1898584955 * packet.state;
   }

   /**
    * Starts with an empty queue, zero counters and keepAlive set; connection keeps its default
    * null, so nothing is sent until a stream is assigned and a packet is queued.
    */
   PacketWriter() {
      this.outQueue = new LinkedList2();
      this.queuedBytes = 0;
      this.tempBuffer = new PacketBuffer2(5000);
      this.inboundBuffer = new BitPacketBuffer(40000);
      this.pendingBuffer = null;
      this.packetCount = 0;
      this.keepAlive = true;
      this.packetLength = 0;
      this.bufferOffset = 0;
      this.writeCounter = 0;
   }

   void clearConnection() {
      this.connection = null;
   }

   ByteStream currentConnection() {
      return this.connection;
   }

   /**
    * Same flush as flushPackets, but a dummy of 519551740 or less makes it throw
    * IllegalStateException as soon as a connection is present; RuntimeExceptions are rewrapped
    * with a tag.
    */
   final void flushBuffer(int dummy) throws IOException {
      try {
         if (this.connection != null) {
            if (dummy <= 519551740) {
               throw new IllegalStateException();
            }

            if (520261313 * this.queuedBytes > 0) {
               if (dummy <= 519551740) {
                  throw new IllegalStateException();
               }

               this.tempBuffer.offset = 0;

               while (true) {
                  NodePool node = (NodePool)this.outQueue.takeFirst();
                  if (null == node) {
                     if (dummy <= 519551740) {
                        throw new IllegalStateException();
                     }
                     break;
                  }

                  if (node.state * 940379717 > this.tempBuffer.data.length - this.tempBuffer.offset * -1275301079) {
                     if (dummy <= 519551740) {
                        throw new IllegalStateException();
                     }
                     break;
                  }

                  PacketBuffer2.putBytes(this.tempBuffer, node.buffer.data, 0, node.state * 940379717, -1932272012);
                  this.queuedBytes -= -1898584955 * node.state;
                  node.detach();
                  node.buffer.release(1494039360);
                  node.returnToPool((byte)107);
               }

               this.connection.writeChunk(this.tempBuffer.data, 0, this.tempBuffer.offset * -1275301079, (byte)50);
               this.bufferOffset = 0;
               return;
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dn.aj(" + ')');
      }
   }

   /**
    * Clears the connection field without calling setTimeout, unlike disconnect and
    * closeConnection.
    */
   public static void resetConnectionStatic(PacketWriter writer, int dummy) {
      if (writer == null) {
         writer.clearConnectionField(dummy);
      }

      try {
         writer.connection = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dn.al(" + ')');
      }
   }

   /**
    * Static form of disconnect; writer is dereferenced directly, so it must be non-null.
    */
   public static void disconnectStatic(PacketWriter writer) {
      if (null != writer.connection) {
         writer.connection.setTimeout(-619174265);
         writer.connection = null;
      }

   }

   /**
    * Static form of enqueuePacket, used by sendWorldMessage; the scaled length goes into
    * queuedBytes, so the next flush can send the packet.
    */
   public static void enqueueStatic(PacketWriter writer, NodePool packet, byte dummy) {
      if (writer == null) {
         writer.enqueueTimed(packet, dummy);
      }

      try {
         LinkedList2.addLast(writer.outQueue, packet);
         packet.state = -1824562795 * packet.buffer.offset;
         packet.buffer.offset = 0;
         writer.queuedBytes += -1898584955 * packet.state;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dn.an(" + ')');
      }
   }

   void setConnectionQuiet(ByteStream connection) {
      this.connection = connection;
   }

   /**
    * Static form of flushPackets, working on writer's own queue, staging buffer and stream.
    */
   public static void flushStatic(PacketWriter writer) throws IOException {
      if (writer.connection != null && 520261313 * writer.queuedBytes > 0) {
         writer.tempBuffer.offset = 0;

         NodePool node;
         while (true) {
            node = (NodePool)writer.outQueue.takeFirst();
            if (null == node || node.state * 940379717 > writer.tempBuffer.data.length - writer.tempBuffer.offset * -1275301079) {
               break;
            }

            PacketBuffer2.putBytes(writer.tempBuffer, node.buffer.data, 0, node.state * 940379717, -2001944302);
            writer.queuedBytes -= -1898584955 * node.state;
            node.detach();
            node.buffer.release(-1362359662);
            node.returnToPool((byte)35);
         }

         writer.connection.writeChunk(writer.tempBuffer.data, 0, writer.tempBuffer.offset * -1275301079, (byte)50);
         writer.bufferOffset = 0;
      }
   }

   void replaceConnection(ByteStream connection) {
      this.connection = connection;
   }

   // Sends the chosen player option to the first other player whose name matches.
   static void sendWorldMessage(int action, String name, int dummy) {
      try {
         // Active players come from client.players as a count, scaled by a constant, and an index
         // array; the loop visits the first playerCount indices.
         int playerCount = -2126448481 * client.players.activeCount;
         int[] playerIndices = client.players.activeIndices;
         boolean found = false;
         // The name is wrapped with the current NameFormat so that it can be compared by equals
         // with each player's username.
         Anchor target = new Anchor(name, NameFormat.current);
         // Without a world, the method posts the name with a note that the world is null and sends
         // nothing.
         Actor3 world = LocalState.localPlayer.getWorld(-28572530);
         if (world == null) {
            // A dummy of -1991410574 or more throws or returns at these checks throughout the
            // method, so callers must pass a smaller value for any packet to be built.
            if (dummy >= -1991410574) {
               throw new IllegalStateException();
            }

            IdComparator.addChatMessage(4, "", new StringBuilder().append(Strings.playerNotFound).append(name).append(", current world null.").toString(), (byte)15);
            return;
         }

         for (int i = 0; i < playerCount; ++i) {
            if (dummy >= -1991410574) {
               throw new IllegalStateException();
            }

            Player player = (Player)world.players.get(playerIndices[i]);
            if (null != player) {
               if (dummy >= -1991410574) {
                  throw new IllegalStateException();
               }

               // The local player is skipped, so an option is never sent for oneself.
               if (player != LocalState.localPlayer) {
                  if (dummy >= -1991410574) {
                     throw new IllegalStateException();
                  }

                  // Only the first match is handled: actions 1, 4, 6 and 7 each build a packet
                  // with their own opcode and byte encodings of the player index, followed by a
                  // zero byte; any other action sends nothing but still counts as found.
                  if (null != player.username && player.username.equals(target)) {
                     if (dummy >= -1991410574) {
                        throw new IllegalStateException();
                     }

                     if (1 == action) {
                        if (dummy >= -1991410574) {
                           throw new IllegalStateException();
                        }

                        // Example: action 1 for player index 57 writes 57 with writeShortPlus128,
                        // then 0 with writeByteNegated, and queues the packet on
                        // client.connection.
                        NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_1, client.connection.socketStream);
                        packet.buffer.writeShortPlus128(playerIndices[i], -681352197);
                        packet.buffer.writeByteNegated(0, -2039543730);
                        enqueueStatic(client.connection, packet, (byte)-128);
                     } else if (4 == action) {
                        if (dummy >= -1991410574) {
                           return;
                        }

                        NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_4, client.connection.socketStream);
                        // Action 4 uses the static PacketBuffer2 writers instead of the instance
                        // methods used by actions 1, 6 and 7.
                        PacketBuffer2.writeShortStatic2(packet.buffer, playerIndices[i], -593271675);
                        PacketBuffer2.writeByteStatic(packet.buffer, 0, (byte)62);
                        enqueueStatic(client.connection, packet, (byte)-128);
                     } else if (action == 6) {
                        NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_6, client.connection.socketStream);
                        packet.buffer.writeShortPlus128(playerIndices[i], -681352197);
                        packet.buffer.writeByteNegated(0, -1797885027);
                        enqueueStatic(client.connection, packet, (byte)-128);
                     } else if (7 == action) {
                        if (dummy >= -1991410574) {
                           throw new IllegalStateException();
                        }

                        NodePool packet = NodePool.create(TileKind.PLAYER_OPTION_7, client.connection.socketStream);
                        packet.buffer.writeShortPlus128(playerIndices[i], -681352197);
                        PacketBuffer2.writeByteStatic(packet.buffer, 0, (byte)30);
                        enqueueStatic(client.connection, packet, (byte)-128);
                     }

                     // Setting found and breaking stops at the first match, so when names are
                     // duplicated only the first listed player is targeted.
                     found = true;
                     break;
                  }
               }
            }
         }

         // A miss posts a chat message of type 4 made of Strings.playerNotFound followed by the
         // name.
         if (!found) {
            if (dummy >= -1991410574) {
               return;
            }

            IdComparator.addChatMessage(4, "", new StringBuilder().append(Strings.playerNotFound).append(name).toString(), (byte)15);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dn.lp(" + ')');
      }
   }

   /**
    * Drops the connection without a timeout call; a RuntimeException is rewrapped with the same
    * tag as resetConnectionStatic.
    */
   void clearConnectionField(int dummy) {
      try {
         this.connection = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dn.al(" + ')');
      }
   }

   /**
    * Instance form of closeConnection, with the same dummy check and the same timeout value.
    */
   void closeConnectionField(int dummy) {
      try {
         if (null != this.connection) {
            if (dummy == 300762287) {
               throw new IllegalStateException();
            }

            this.connection.setTimeout(259824599);
            this.connection = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dn.ai(" + ')');
      }
   }

   /**
    * Records the size in state and adds it to totalWritten. queuedBytes stays unchanged, and the
    * flushes only run while queuedBytes is positive.
    */
   public final void enqueueTimed(NodePool packet, byte dummy) {
      try {
         LinkedList2.addLast(this.outQueue, packet);
         packet.state = -1824562795 * packet.buffer.offset;
         packet.buffer.offset = 0;
         this.totalWritten += -1898584955 * packet.state;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "dn.an(" + ')');
      }
   }
}
