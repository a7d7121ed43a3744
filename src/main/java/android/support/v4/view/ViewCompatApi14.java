/*
 * Adds nothing and inherits the Honeycomb forwarding from ViewCompatApi11.
 */
package android.support.v4.view;

class ViewCompatApi14 extends ViewCompatApi11 
{  
}
