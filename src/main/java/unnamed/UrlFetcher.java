/*
 * dispatch runs a request through handleRequest, which opens the connection, applies the fetcher's
 * settings and hands the connection to readResponse. Any IOException along the way is caught and
 * turned into handleError's failed state instead of reaching the caller.
 */
package unnamed;

import java.io.IOException;
import java.net.URLConnection;

/** The fetcher the world list is requested through: each request is a GET of its URL (java.net). */
public class UrlFetcher extends AsyncUrlFetcher {

	UrlFetcher(int revision) {
		super(revision);
	}

	/** Runs one request; one that cannot even be opened ends as failed. */
	@Override
	void dispatch(Node2 request, byte guard) throws IOException {
		try {
			this.handleRequest(request);
		} catch (IOException e) {
			this.handleError(request);
		}
	}

	/** Opens the URL with the fetcher's connection settings and reads the answer into the request. */
	@Override
	void handleRequest(Node2 request) throws IOException {
		// openConnection does not connect yet, so the settings applied next still take effect
		// before the request goes out.
		URLConnection connection = request.url.openConnection();
		configureConnection(this, connection);
		this.readResponse(connection, request, (byte) 64);
	}

	/** Nothing calls it: readResponse has already stored the answer and its status. */
	@Override
	void handleResponse(Node2 request) throws IOException {
	}

	/** Ends the request with no data and no HTTP status (-1), as a failed read does. */
	@Override
	void handleError(Node2 request) throws IOException {
		request.data = null;
		request.responseCode = 1986590091 * (Node2.defaultCode * 542409307);
	}
}
