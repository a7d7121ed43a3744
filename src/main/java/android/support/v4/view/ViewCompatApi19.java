package android.support.v4.view;

/**
 * Inherits the level-17 behaviour unchanged.
 */
class ViewCompatApi19 extends ViewCompatApi17 
{  
}
