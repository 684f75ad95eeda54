/*
 * Empty abstract class; it declares no fields or methods.
 */
package app.ads;

public abstract class AdBase {
}
