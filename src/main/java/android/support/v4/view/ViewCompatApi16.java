package android.support.v4.view;

/**
 * Inherits the level-14 behaviour unchanged.
 */
class ViewCompatApi16 extends ViewCompatApi14 
{  
}
