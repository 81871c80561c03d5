// Stand-in for AE2's GridAccessException: thrown when a proxy is not on a working grid.
package appeng.me;

public class GridAccessException extends Exception {
}
