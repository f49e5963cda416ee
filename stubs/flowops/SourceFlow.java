// Stand-in for the flow library's source flow, handed in by the caller.
package flowops;

import kotlinx.coroutines.flow.Flow;

public interface SourceFlow extends Flow {
}
