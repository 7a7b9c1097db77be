/*
 * Immutable pair of a TaskInfo and a TaskItem, both required: the constructor throws
 * NullPointerException for either null, so equals and hashCode can call methods on the fields
 * without null checks.
 */
package com.evlaza.model.task.types;

abstract class $$AutoValue_TaskData extends TaskData {

  private final TaskInfo task_info;
  private final TaskItem task_item;

  $$AutoValue_TaskData(
      TaskInfo task_info,
      TaskItem task_item) {
    if (task_info == null) {
      throw new NullPointerException("Null task_info");
    }
    this.task_info = task_info;
    if (task_item == null) {
      throw new NullPointerException("Null task_item");
    }
    this.task_item = task_item;
  }

  @Override
  public TaskInfo task_info() {
    return task_info;
  }

  @Override
  public TaskItem task_item() {
    return task_item;
  }

  @Override
  public String toString() {
    return "TaskData{"
         + "task_info=" + task_info + ", "
         + "task_item=" + task_item
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TaskData) {
      TaskData that = (TaskData) o;
      // Equality delegates to the two nested values' equals, so it holds against any TaskData
      // whose accessors return equal parts.
      return (this.task_info.equals(that.task_info()))
           && (this.task_item.equals(that.task_item()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.task_info.hashCode();
    h *= 1000003;
    h ^= this.task_item.hashCode();
    return h;
  }

}
