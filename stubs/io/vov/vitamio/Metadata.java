/*
 * Stand-in for Vitamio's io.vov.vitamio.Metadata (see MediaPlayer): the project only passes it on,
 * so it has no members.
 */
package io.vov.vitamio;

public class Metadata {
}
