// Stand-in for DataFixerUpper's Type: only what InGen Genes needs (stubs/, see README).
package com.mojang.datafixers.types;

/** A data-fixer type; block entity types are built with none (null) here. */
public abstract class Type<A> {
}
