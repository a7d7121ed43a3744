/*
 * Adds nothing and inherits all of its behaviour from ViewCompatApi19.
 */
package android.support.v4.view;

final class ViewCompatApi21 extends ViewCompatApi19 
{

}
