package android.support.v4.view;

/**
 * Inherits the level-16 behaviour unchanged.
 */
class ViewCompatApi17 extends ViewCompatApi16 
{  
}
