package app.network.request;

import java.io.File;
import java.util.Map;

/**
 * A request that sends a file as a multipart part named "file", with the parameters as form
 * fields.
 */
public class UploadRequest extends ApiRequest {
    public File file;
    public String fileName;

    public UploadRequest(String method, String url, Map<String, String> headers) {
        super(method, url, headers);
    }
}
