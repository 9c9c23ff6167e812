/*
 * One static AsyncUrlFetcher reference; it is null until something assigns it.
 */
package unnamed;

/**
 * Holds the fetcher the world list is requested through.
 */
public class RegionChecker {

	static AsyncUrlFetcher defaultContext;
}
