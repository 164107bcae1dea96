/*
 * Declares an empty class with no fields, methods or constructors.
 */
package ap.file.manager.more;

public class More_Info {
}
