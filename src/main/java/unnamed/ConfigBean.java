/*
 * Mutable holder for a name, URL and token, read and written through plain accessors.
 */
package unnamed;

public class ConfigBean  {

    /**
     * All three fields stay null until their setter runs.
     */
    private String name;
    private String url;
    private String token;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setPlaceholder(String placeholder) {
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
