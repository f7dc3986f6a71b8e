/*
 * Declares an empty class that has no fields, methods or behavior.
 */
package app.analytics;

public class StubHolderOne {
}
