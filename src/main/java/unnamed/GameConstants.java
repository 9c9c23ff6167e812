/*
 * Static text slots only, all null until set. If a prefix, a name and a suffix are joined with +,
 * any slot left unset shows up as "null" in the result.
 */
package unnamed;

/** Text the client shows: friend and ignore list notices, menu actions and saved credentials. */
public class GameConstants {
	// The game's own text, set where the program sets it.
	static String friendListFull;
	static String ignoreListFull;
	static String cannotAddSelf;
	static String cannotIgnoreSelf;
	static String alreadyFriendSuffix;
	static String alreadyIgnoredSuffix;
	static String removeFriendPrefix;
	static String removeFriendSuffix;
	static String removeIgnoredPrefix;
	static String removeIgnoredSuffix;
	static String noticeSuffix;
	static String emptyNotice;
	static String onlineSuffix;
	static String offlineSuffix;
	static String nameSuffix;
	static String restrictedLabel;
	static String primaryAction;
	static String secondaryAction;
	static String savedUsername;
	static String savedPassword;
	static String savedToken;
}
