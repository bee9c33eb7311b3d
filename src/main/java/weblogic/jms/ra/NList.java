/*
 * Circular doubly linked list around a sentinel node. add appends at the tail and each Node can
 * unlink itself. Iteration runs from sentinel.next until it wraps back to the sentinel.
 */
package weblogic.jms.ra;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class NList<T> {
  static class Node<T> {

    Node(final T object) {
      this.object = object;
    }

    /**
     * A new or removed node links to itself, so calling remove on an unlinked node leaves it
     * unchanged.
     */
    private Node<T> next = this;
    private Node<T> prev = this;
    private final T object;

    void remove() {
      prev.next = next;
      next.prev = prev;
      prev = this;
      next = this;
    }
  }

  void add(final Node<T> node) {
    final Node<T> prev = list.prev;
    node.prev = prev;
    node.next = list;
    prev.next = node;
    list.prev = node;
  }


  boolean isEmpty() {
    return list.next == list;
  }

  /**
   * On an empty list link is the sentinel, whose removal changes nothing, so the result is null.
   */
  T removeFirst() {
    final Node<T> link = list.next;
    link.remove();
    return link.object;
  }

  Iterator<T> iterator() {
    return new Iter<>(list);
  }

  private static class Iter<T> implements Iterator<T> {
    Iter(final Node list) {
      this.list = list;
      ptr = this.list.next;
    }

    private Node<T> ptr;
    private final Node<T> list;

    @Override
    public boolean hasNext() {
      return ptr != list;
    }

    @Override
    public T next() {
      if (ptr == list) {
        throw new NoSuchElementException();
      }
      final T result = ptr.object;
      ptr = ptr.next;
      return result;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  // Sentinel node of the circular list.
  private final Node<T> list = new Node<>(null);
}
