/*
 * Immutable record of a task item holding two long ids, a period string, five int fields and an
 * updated_at timestamp from the ThreeTen backport. Only period and updated_at are references, and
 * the constructor rejects null for both, so equals, hashCode and toString use them without checks.
 */
package com.evlaza.model.task.types;

import org.threeten.bp.ZonedDateTime;

abstract class $$AutoValue_TaskItem extends TaskItem {

  private final long id;
  private final String period;
  private final long uid;
  private final int task_id;
  private final int level;
  private final int progress;
  private final int target_value;
  private final int status;
  /**
   * ZonedDateTime.equals compares the local date-time, offset and zone, so the same instant
   * expressed in two zones makes two items unequal.
   */
  private final ZonedDateTime updated_at;

  $$AutoValue_TaskItem(
      long id,
      String period,
      long uid,
      int task_id,
      int level,
      int progress,
      int target_value,
      int status,
      ZonedDateTime updated_at) {
    this.id = id;
    if (period == null) {
      throw new NullPointerException("Null period");
    }
    this.period = period;
    this.uid = uid;
    this.task_id = task_id;
    this.level = level;
    this.progress = progress;
    this.target_value = target_value;
    this.status = status;
    if (updated_at == null) {
      throw new NullPointerException("Null updated_at");
    }
    this.updated_at = updated_at;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String period() {
    return period;
  }

  @Override
  public long uid() {
    return uid;
  }

  @Override
  public int task_id() {
    return task_id;
  }

  @Override
  public int level() {
    return level;
  }

  @Override
  public int progress() {
    return progress;
  }

  @Override
  public int target_value() {
    return target_value;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public ZonedDateTime updated_at() {
    return updated_at;
  }

  @Override
  public String toString() {
    return "TaskItem{"
         + "id=" + id + ", "
         + "period=" + period + ", "
         + "uid=" + uid + ", "
         + "task_id=" + task_id + ", "
         + "level=" + level + ", "
         + "progress=" + progress + ", "
         + "target_value=" + target_value + ", "
         + "status=" + status + ", "
         + "updated_at=" + updated_at
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TaskItem) {
      TaskItem that = (TaskItem) o;
      // Primitives compare with == and references with equals, against any TaskItem through its
      // accessors.
      return (this.id == that.id())
           && (this.period.equals(that.period()))
           && (this.uid == that.uid())
           && (this.task_id == that.task_id())
           && (this.level == that.level())
           && (this.progress == that.progress())
           && (this.target_value == that.target_value())
           && (this.status == that.status())
           && (this.updated_at.equals(that.updated_at()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A long folds to int as (id >>> 32) ^ id, as Long.hashCode does; id 5 has no high bits and
    // contributes 5, while id 4294967296 (2^32) folds to 1.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= this.period.hashCode();
    h *= 1000003;
    h ^= (int) ((uid >>> 32) ^ uid);
    h *= 1000003;
    // The int fields go in directly, one multiply and XOR each, in declaration order.
    h ^= this.task_id;
    h *= 1000003;
    h ^= this.level;
    h *= 1000003;
    h ^= this.progress;
    h *= 1000003;
    h ^= this.target_value;
    h *= 1000003;
    h ^= this.status;
    h *= 1000003;
    h ^= this.updated_at.hashCode();
    return h;
  }

}
