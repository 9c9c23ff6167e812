/*
 * Ties a file to its archive through three final fields. For the packed index, group 3 and file 5
 * give 3 << 12 | 5 = 12293.
 */
package unnamed;

/**
 * One file of an archive, addressed by its group and its file within the group; Registry caches
 * them in client.entryCache under the packed index (group << 12 | file).
 */
public class NodeEntry {

	final FileGroup archive;

	final int group;

	final int file;

	NodeEntry(FileGroup archive, int group, int file) {
		this.archive = archive;
		this.group = group;
		this.file = file;
	}
}
