package android.support.v4.view;

/**
 * Inherits the base behaviour unchanged.
 */
class ViewCompatApi7 extends ViewCompatBase 
{  
}
