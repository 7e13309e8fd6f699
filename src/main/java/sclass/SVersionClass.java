/*
 * Gives the name setting of product.properties, or null when it is absent.
 */
package sclass;

public class SVersionClass {

    public static String getProductName() {
        return Products.getSetting("name");
    }
}
