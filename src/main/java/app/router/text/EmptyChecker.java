/*
 * Null-or-empty checks; isEmptyObject length-checks only exact Strings, so an empty StringBuilder
 * isn't empty.
 */
package app.router.text;

public class EmptyChecker {

    public static boolean isEmptyObject(Object obj) {
        return  obj==null || (obj.getClass() == String.class && isEmpty((CharSequence) obj));
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
