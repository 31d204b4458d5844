package com.dradato.polydata;

import android.net.Uri;

import com.hetatech.android.core.utils.RestClientUtils;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class PolyDataClient {
    /**
     * This is only a default; the constructor replaces it with its argument.
     */
    protected String baseDomain = "store.example";
    /**
     * This is the path segment after /store/ in most URLs. existLogin and newUser take the store
     * as an argument instead, and the captcha URL has no store segment.
     */
    protected String poly = "";
    protected RestTemplate restTemplate;
    /**
     * Most request methods set this before the status check, so a caller that gets null can still
     * inspect a non-200 response. isLoggedIn, logout and getCaptchaImage leave it unchanged.
     */
    protected ResponseEntity<Response> lastResponse;

    protected String schema = "https";

    public PolyDataClient(String baseDomain, String poly) {
        this.baseDomain = baseDomain;
        this.poly = poly;
        restTemplate = RestClientUtils.restTemplate();
    }

    public String getPoly() {
        return poly;
    }

    public void setPoly(String poly) {
        this.poly = poly;
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public void setBaseDomain(String baseDomain) {
        this.baseDomain = baseDomain;
    }

    public ResponseEntity<Response> getLastResponse() {
        return lastResponse;
    }

    public void setLastResponse(ResponseEntity<Response> lastResponse) {
        this.lastResponse = lastResponse;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public synchronized List<String> getCategories() {
        List<String> categories = null;
        ResponseEntity<Response> response;
        try {
            String url = schema + "://" + baseDomain + "/store/"+poly+"/categories";

            response = restTemplate.getForEntity(url, Response.class);
            lastResponse = response;
            // Only an exact 200 counts; any other status returns null.
            if (response.getStatusCode().value() != HttpStatus.OK.value()) {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        // This is reached only after a 200. The cast is unchecked, so non-string elements show up
        // only when the caller reads them.
        categories = (List<String>) (response.getBody().getData());
        return categories;
    }

    public synchronized DocumentList getTags() {
        DocumentList documentList = null;
        try {
            String url = schema + "://" + baseDomain + "/store/"+poly+"/tags";

            ResponseEntity<Response> response = restTemplate.getForEntity(url, Response.class);
            lastResponse = response;
            if (response.getStatusCode().value() != HttpStatus.OK.value()) {
                return null;
            }
            // The raw data list is wrapped in a DocumentList; an exception here is caught below
            // and null is returned.
            documentList = new DocumentList((List) (response.getBody().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized Document getDoc(String docId) {
        Document document = null;
        try {
            // docId is appended as given, without encoding.
            String url = schema + "://" + baseDomain + "/store/"+poly+"/doc/" + docId;

            ResponseEntity<Response> response = restTemplate.getForEntity(url, Response.class);
            lastResponse = response;
            if (response.getStatusCode().value() != HttpStatus.OK.value()) {
                return null;
            }

            // The response data is cast to a Map, which becomes the Document.
            document = new Document((Map)response.getBody().getData());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return document;
    }

    public synchronized DocumentList getNewDocs(String startKey, String category, String tag, Integer count) {
        DocumentList documentList = null;
        try {
            String url = schema + "://" + baseDomain + "/store/"+poly+"/new";

            if (startKey != null) {
                // Example: startKey abc, category x and count 20 give
                // .../new/startkey/abc?&category=x&count=20. Null arguments are left out, and
                // values are not encoded.
                url += ("/startkey/" + startKey);
            }

            url += "?";

            if (category != null) {
                url += ("&category=" + category);
            }
            if (tag != null) {
                url += ("&tag=" + tag);
            }
            if (count != null) {
                url += ("&count=" + count);
            }

            ResponseEntity<Response> response = restTemplate.getForEntity(url, Response.class, baseDomain, poly);
            lastResponse = response;
            if (response.getStatusCode().value() != HttpStatus.OK.value()) {
                return null;
            }
            documentList = new DocumentList((List) (response.getBody().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized DocumentList getRandomDocs(String category, String tag, Integer count) {
        DocumentList documentList = null;
        try {
            // The query is built as in getNewDocs but without a start key, so category x alone
            // gives .../random?&category=x.
            String url = schema + "://" + baseDomain + "/store/"+poly+"/random";

            url += "?";

            if (category != null) {
                url += ("&category=" + category);
            }
            if (tag != null) {
                url += ("&tag=" + tag);
            }
            if (count != null) {
                url += ("&count=" + count);
            }

            ResponseEntity<Response> response = restTemplate.getForEntity(url, Response.class, baseDomain, poly);
            lastResponse = response;
            if (response.getStatusCode().value() != HttpStatus.OK.value()) {
                return null;
            }
            documentList = new DocumentList((List) (response.getBody().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized DocumentList searchDocs(String query) {
        DocumentList documentList = null;
        // Uri.appendQueryParameter encodes the query, so a b becomes query=a%20b. The URL is then
        // passed as a java.net.URI, so RestTemplate sends it as is rather than treating it as a
        // template and encoding it again.
        String url = Uri.parse(schema + "://" + baseDomain + "/store/"+poly+"/search").buildUpon().appendQueryParameter("query", query).build().toString();

        ResponseEntity<Response> response = null;
        try {
            response = restTemplate.getForEntity(URI.create(url), Response.class);
            lastResponse = response;
            if (response.getStatusCode().value() != HttpStatus.OK.value()) {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        documentList = new DocumentList((List) (response.getBody().getData()));
        return documentList;
    }

    public synchronized DocumentList getTopRatioDocs(String category, String tag) {
        DocumentList documentList = null;
        try {
            // Only the category and tag filters are sent here; unlike getNewDocs, there is no
            // count or start key.
            String url = schema + "://" + baseDomain + "/store/"+poly+"/top/ratio";

            url += "?";

            if (category != null) {
                url += ("&category=" + category);
            }
            if (tag != null) {
                url += ("&tag=" + tag);
            }

            ResponseEntity<Response> response = restTemplate.getForEntity(url, Response.class);
            lastResponse = response;
            if (response.getStatusCode().value() != HttpStatus.OK.value()) {
                return null;
            }
            documentList = new DocumentList((List) (response.getBody().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized DocumentList getTopVotesDocs(String category, String tag) {
        DocumentList documentList = null;
        try {
            // Uses the same filters as getTopRatioDocs against the votes ranking path.
            String url = schema + "://" + baseDomain + "/store/"+poly+"/top/votes";

            url += "?";

            if (category != null) {
                url += ("&category=" + category);
            }
            if (tag != null) {
                url += ("&tag=" + tag);
            }

            ResponseEntity<Response> response = restTemplate.getForEntity(url, Response.class);
            lastResponse = response;
            if (response.getStatusCode().value() != HttpStatus.OK.value()) {
                return null;
            }
            documentList = new DocumentList((List) (response.getBody().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized boolean isLoggedIn() {
        boolean result = false;
        try {
            // Sends a GET to the session resource and returns true only on a 200. Exceptions and
            // other statuses give false, and lastResponse is not updated.
            String url = Uri.parse(schema + "://" + baseDomain + "/store/"+poly+"/session").buildUpon().build().toString();

            ResponseEntity<Response> restResult = restTemplate.getForEntity(url, Response.class);
            if (restResult.getStatusCode() == HttpStatus.OK) {
                result = true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public synchronized void logout() {
        try {
            String url = Uri.parse(schema + "://" + baseDomain + "/store/"+poly+"/session").buildUpon().build().toString();

            // Sends a DELETE to the same session URL; failures are only printed, so the caller
            // gets no sign of them.
            restTemplate.delete(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized Boolean login(String login, String pass) {
        boolean result = false;
        try {
            String url = Uri.parse(schema + "://" + baseDomain + "/store/"+poly+"/session").buildUpon().build().toString();

            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setLogin(login);
            loginRequest.setPass(pass);

            // The chained assignment also records the response in lastResponse. The Boolean result
            // is never null here.
            ResponseEntity<Response> restResult = lastResponse = restTemplate.postForEntity(url, loginRequest, Response.class);
            if (restResult.getStatusCode() == HttpStatus.OK) {
                result = true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public synchronized byte[] getCaptchaImage() {
        byte[] result = null;
        try {
            // This URL is not under /store/poly. The current time as the query string makes every
            // request URL different, so no cached image is reused.
            String url = schema + "://" + baseDomain + "/captcha?" + System.currentTimeMillis();

            ResponseEntity<byte[]> response = restTemplate.getForEntity(url, byte[].class);
            // The raw image bytes are returned whatever the status; the result is null only when
            // the request throws.
            result = response.getBody();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public synchronized boolean existLogin(String store, String login) {
        boolean result = false;
        try {
            // Uses the store argument instead of the poly field.
            String url = schema + "://" + baseDomain + "/store/" + store + "/login/" + login;
            lastResponse = restTemplate.getForEntity(url, Response.class);

            // Returns true only when the server answers 404 for this login; a 200, any other
            // status or an exception gives false.
            if (lastResponse.getStatusCode() == HttpStatus.NOT_FOUND) {
                result = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * There are three outcomes: true on a 200, false on any other status, and null when the
     * request throws.
     */
    public synchronized Boolean newUser(String store, String login, String pass, String email, String captcha) {
        Boolean result = false;
        try {
            String url = schema + "://" + baseDomain + "/store/" + store + "/new";

            RegisterRequest registerRequest = new RegisterRequest();
            registerRequest.setLogin(login);
            registerRequest.setPass(pass);
            registerRequest.setEmail(email);
            registerRequest.setCaptcha(captcha);

            lastResponse = restTemplate.postForEntity(url, registerRequest, Response.class);

            if (lastResponse.getStatusCode() == HttpStatus.OK) {
                result = true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public synchronized Boolean postComment(String docId, String comment) {
        boolean result = false;
        try {
            // The comment is sent as the body of a CommentRequest POST to
            // .../doc/docId/comment/add.
            String url = Uri.parse(schema + "://" + baseDomain + "/store/"+poly+"/doc/"+docId+"/comment/add").buildUpon().build().toString();

            CommentRequest commentRequest = new CommentRequest();
            commentRequest.setComment(comment);

            ResponseEntity<Response> restResult = lastResponse = restTemplate.postForEntity(url, commentRequest, Response.class);
            if (restResult.getStatusCode() == HttpStatus.OK) {
                result = true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public synchronized DocumentList listComments(String docId, String commentId) {
        DocumentList documentList = null;
        try {
            String url = schema + "://" + baseDomain + "/store/"+poly+"/doc/"+docId+"/comment";

            // With a commentId, /startkey/commentId is appended so that the list continues from
            // that key.
            if (commentId != null) {
                url += ("/startkey/" + commentId);
            }

            lastResponse = restTemplate.getForEntity(url, Response.class);
            // Unlike the other list methods, this one makes no status check and unwraps the body
            // whatever status came back.
            documentList = new DocumentList((List) (lastResponse.getBody().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized Document vote(String docId, int vote, String deviceId) {
        Document document = null;
        try {
            String url = Uri.parse(schema + "://" + baseDomain + "/store/"+poly+"/doc/"+docId+"/vote/add").buildUpon().build().toString();

            VoteRequest voteRequest = new VoteRequest();
            voteRequest.setVote(vote);
            voteRequest.setDeviceId(deviceId);

            // Posts the vote along with the device ID. On a 200 the response data becomes the
            // returned Document; on any other status or a failure, null is returned.
            ResponseEntity<Response> restResult = restTemplate.postForEntity(url, voteRequest, Response.class);
            lastResponse = restResult;
            if (restResult.getStatusCode().value() != HttpStatus.OK.value()) {
                return document;
            }
            document = new Document((Map)(restResult.getBody().getData()));

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return document;
    }


}
