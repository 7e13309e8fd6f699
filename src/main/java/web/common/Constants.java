/*
 * Shared constants: NODATA, the default for unset Data fields, a path separator, and the model
 * attribute keys the controller uses.
 */
package web.common;

public interface Constants {

    public static final String NODATA = "";

    public static final String CONNECTOR = "/";

    public static final String PASSWORD = "password";

    public static final String ID = "id";
    
    public static final String LANGID = "langId";
}
