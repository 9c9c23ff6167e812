/*
 * Read-only access to a sequence of frames: how many there are, which one is current, and the
 * frame at an index.
 */
package unnamed;

public interface FrameSource {

	int getFrameCount();

	int getCurrentFrame();

	int getFrameAt(int index);
}
