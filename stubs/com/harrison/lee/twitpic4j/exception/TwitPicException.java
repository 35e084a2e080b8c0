/* Stand-in for twitpic4j's exception: the library isn't served here. */
package com.harrison.lee.twitpic4j.exception;

public class TwitPicException extends Exception {
}
