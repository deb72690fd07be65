/*
 * Untyped fold step: implementations cast item and accumulated themselves.
 */
package common.utils.function;

/**
 * One step of CollectionUtils.reduce: folds an item into the accumulated value.
 */
public interface ReduceFunction {

    Object apply(Object item, Object accumulated);
}
