package android.support.v4.view;

/**
 * Inherits the level-7 behaviour unchanged.
 */
class ViewCompatApi9 extends ViewCompatApi7 
{  
}
