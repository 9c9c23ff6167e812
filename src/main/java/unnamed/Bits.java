/*
 * Counts the significant bits of an int by shifting it right until it reaches zero. It also plays
 * an animation frame's sound effects: the frame number selects a list from the animation's label
 * map, and each entry names an effect in the sound-effect archive. Each effect that loads is
 * decoded through the shared resampler and added to the effect stream at the area volume.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Bit-count helper of the Vorbis decoder, and the trigger of an animation frame's sounds.
 */
public class Bits {

	/**
	 * Returns the number of bits needed to write value: the position of its highest set bit, so 0
	 * gives 0, 1 gives 1 and 8 gives 4. A negative value gives 32.
	 */
	static int bitsFor(int value, byte guard) {
		int bits = 0;
		// The unsigned shift brings a negative value to zero after 32 steps; a signed shift would
		// keep the sign bit and never end.
		for (; value != 0; value >>>= 1) {
			++bits;
		}
		return bits;
	}

	/**
	 * Plays the sounds the animation lists for this frame (its labelMap entries, read by
	 * AnimationDefinition.readFrameInfo, sound effect id first), each once at the area sound
	 * volume; none when that volume is 0, as for the ambient sounds. The entries' other bytes,
	 * the position x, y and the flag are not used: the code shows no sound range for them.
	 */
	static void applyFrame(Actor3 scene, AnimationDefinition animation, int frame, int x, int y, boolean flag, int guard) {
		if (animation.labelMap == null) {
			return;
		}

		ArrayList sounds = (ArrayList) animation.labelMap.get(Integer.valueOf(frame));
		int volume = TileKind.preferences.getAreaVolumeValue(1854878187);
		if (sounds == null || volume == 0) {
			return;
		}

		for (Object entry : sounds) {
			// offsetX is stored as id * -1580662861
			SoundMixer2 effect = SoundMixer2.loadEffect(ArchiveIndex.soundEffects, ((WidgetTask) entry).offsetX * 389269371, 0);
			if (effect != null) {
				SoundManager.effectStream.addEffect(SoundEffectHandle.create(effect.toSoundDefault().decode(CaseUtil.resampler), 100, volume));
			}
		}
	}
}
