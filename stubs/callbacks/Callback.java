// Stand-in for the library callback interface that MultiTypeHolder declares.
package callbacks;

public interface Callback {
}
