package util.typetoken

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class TypeCapture<T : Any>(kind: Int) {
  // First type argument that the subclass passes to this class
  val typeArgument: Type
    get() {
      val superType = javaClass.genericSuperclass
      // This cast fails unless the subclass extends this class with a concrete type argument.
      return (superType as ParameterizedType).actualTypeArguments[0]
    }

    abstract fun addSuppressed(throwable: Throwable, suppressed: Throwable);
}
