/*
 * Request body holding a string; writeContent marks it as type 1 and encodes the string as UTF-8
 * bytes.
 */
package unnamed;

public final class TextRequestBody extends RequestBodyBase {
    public final String content;

    public TextRequestBody(String content) {
        this.content = content;
    }

    @Override public void writeContent() throws Exception {
        type = 1;
        body = content.getBytes("UTF-8");
        length = (byte) body.length;
    }
}
