/*
 * Declares no constants or methods; it is an empty interface.
 */
package com.hg.casinocrime.conf;

public interface ImageFrame
{

} // </ImageFrame>
