/* Stands in for the cocos2d-x engine's native libraries (gnustl_shared, iconv, hx_client): the build
 * compiles this empty file into each of them so that System.loadLibrary finds them. */
