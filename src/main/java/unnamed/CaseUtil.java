/*
 * A single static slot for the sound resampler, null until assigned.
 */
package unnamed;

/**
 * Holds the resampler that converts sound effects to the output rate.
 */
public class CaseUtil {

	static ArchiveStore resampler;
}
