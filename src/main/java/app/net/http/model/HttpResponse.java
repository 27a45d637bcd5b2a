/*
 * Holds one body value of any type in a final field that only the constructor sets.
 */
package app.net.http.model;

/**
 * An answer's body: the text, or the downloaded file; null on an error.
 */
public class HttpResponse<T> {

    private final T body;

    public HttpResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
