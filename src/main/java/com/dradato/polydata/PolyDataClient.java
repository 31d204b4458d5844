package com.dradato.polydata;

import android.net.Uri;

import com.hetatech.android.core.utils.RestClientUtils;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;

import java.util.List;
import java.util.Map;

import org.a.c.i;
import org.a.c.l;
import org.a.e.a.k;

public class PolyDataClient {
    protected String baseDomain = "store.example";
    protected String poly = "";
    protected k restTemplate;
    protected l<Response> lastResponse;

    protected String schema = "http";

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

    public l<Response> getLastResponse() {
        return lastResponse;
    }

    public void setLastResponse(l<Response> lastResponse) {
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
        l<Response> response;
        try {
            String url = schema + "://" + baseDomain + "/store/"+poly+"/categories";

            response = restTemplate.a(url, Response.class);
            lastResponse = response;
            if (response.d().a() != i.OK.a()) {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        categories = (List<String>) (response.b().getData());
        return categories;
    }

    public synchronized DocumentList getTags() {
        DocumentList documentList = null;
        try {
            String url = schema + "://" + baseDomain + "/store/"+poly+"/tags";

            l<Response> response = restTemplate.a(url, Response.class);
            lastResponse = response;
            if (response.d().a() != i.OK.a()) {
                return null;
            }
            documentList = new DocumentList((List) (response.b().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized Document getDoc(String docId) {
        Document document = null;
        try {
            String url = schema + "://" + baseDomain + "/store/"+poly+"/doc/" + docId;

            l<Response> response = restTemplate.a(url, Response.class);
            lastResponse = response;
            if (response.d().a() != i.OK.a()) {
                return null;
            }

            document = new Document((Map)response.b().getData());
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

            l<Response> response = restTemplate.a(url, Response.class, baseDomain, poly);
            lastResponse = response;
            if (response.d().a() != i.OK.a()) {
                return null;
            }
            documentList = new DocumentList((List) (response.b().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized DocumentList getRandomDocs(String category, String tag, Integer count) {
        DocumentList documentList = null;
        try {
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

            l<Response> response = restTemplate.a(url, Response.class, baseDomain, poly);
            lastResponse = response;
            if (response.d().a() != i.OK.a()) {
                return null;
            }
            documentList = new DocumentList((List) (response.b().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized DocumentList searchDocs(String query) {
        DocumentList documentList = null;
        String url = schema + "://" + baseDomain + "/store/"+poly+"/search?query=" + query;

        l<Response> response = null;
        try {
            response = restTemplate.a(url, Response.class);
            lastResponse = response;
            if (response.d().a() != i.OK.a()) {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        documentList = new DocumentList((List) (response.b().getData()));
        return documentList;
    }

    public synchronized DocumentList getTopRatioDocs(String category, String tag) {
        DocumentList documentList = null;
        try {
            String url = schema + "://" + baseDomain + "/store/"+poly+"/top/ratio";

            url += "?";

            if (category != null) {
                url += ("&category=" + category);
            }
            if (tag != null) {
                url += ("&tag=" + tag);
            }

            l<Response> response = restTemplate.a(url, Response.class);
            lastResponse = response;
            if (response.d().a() != i.OK.a()) {
                return null;
            }
            documentList = new DocumentList((List) (response.b().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized DocumentList getTopVotesDocs(String category, String tag) {
        DocumentList documentList = null;
        try {
            String url = schema + "://" + baseDomain + "/store/"+poly+"/top/votes";

            url += "?";

            if (category != null) {
                url += ("&category=" + category);
            }
            if (tag != null) {
                url += ("&tag=" + tag);
            }

            l<Response> response = restTemplate.a(url, Response.class);
            lastResponse = response;
            if (response.d().a() != i.OK.a()) {
                return null;
            }
            documentList = new DocumentList((List) (response.b().getData()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return documentList;
    }

    public synchronized boolean isLoggedIn() {
        boolean result = false;
        try {
            String url = Uri.parse(schema + "://" + baseDomain + "/store/"+poly+"/session").buildUpon().build().toString();

            l<Response> restResult = restTemplate.a(url, Response.class);
            if (restResult.d() == i.OK) {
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

            restTemplate.a(url);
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

            l<Response> restResult = lastResponse = restTemplate.a(url, loginRequest, Response.class);
            if (restResult.d() == i.OK) {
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
            String url = schema + "://" + baseDomain + "/captcha?" + System.currentTimeMillis();

            l<byte[]> response = restTemplate.a(url, byte[].class);
            result = response.b();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public synchronized boolean existLogin(String store, String login) {
        boolean result = false;
        try {
            String url = schema + "://" + baseDomain + "/store/" + store + "/login/" + login;
            lastResponse = restTemplate.a(url, Response.class);

            if (lastResponse.d() == i.NOT_FOUND) {
                result = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public synchronized Boolean newUser(String store, String login, String pass, String email, String captcha) {
        Boolean result = false;
        try {
            String url = schema + "://" + baseDomain + "/store/" + store + "/new";

            RegisterRequest registerRequest = new RegisterRequest();
            registerRequest.setLogin(login);
            registerRequest.setPass(pass);
            registerRequest.setEmail(email);
            registerRequest.setCaptcha(captcha);

            lastResponse = restTemplate.a(url, registerRequest, Response.class);

            if (lastResponse.d() == i.OK) {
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
            String url = Uri.parse(schema + "://" + baseDomain + "/store/"+poly+"/doc/"+docId+"/comment/add").buildUpon().build().toString();

            CommentRequest commentRequest = new CommentRequest();
            commentRequest.setComment(comment);

            l<Response> restResult = lastResponse = restTemplate.a(url, commentRequest, Response.class);
            if (restResult.d() == i.OK) {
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

            if (commentId != null) {
                url += ("/startkey/" + commentId);
            }

            lastResponse = restTemplate.a(url, Response.class);
            documentList = new DocumentList((List) (lastResponse.b().getData()));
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

            l<Response> restResult = restTemplate.a(url, voteRequest, Response.class);
            lastResponse = restResult;
            if (restResult.d().a() != i.OK.a()) {
                return document;
            }
            document = new Document((Map)(restResult.b().getData()));

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return document;
    }


}
