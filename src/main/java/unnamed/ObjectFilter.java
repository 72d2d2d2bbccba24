/*
 * Predicate over arbitrary objects; accepts returns true for matching values.
 */
package unnamed;

public interface ObjectFilter
{
  boolean accepts(Object value);
}
