/*
 * Holds a reward result, made of a task item, a user level, a joy amount and a joy balance, as an
 * immutable value with field-based equality. The constructor rejects a null task, which lets
 * equals and hashCode call task methods without null checks.
 */
package com.evlaza.model.task.types;

abstract class $AutoValue_TaskReceiveReward extends TaskReceiveReward {

  private final TaskItem task;
  private final int user_level;
  private final int joy_amount;
  private final long joy_balance;

  $AutoValue_TaskReceiveReward(
      TaskItem task,
      int user_level,
      int joy_amount,
      long joy_balance) {
    if (task == null) {
      throw new NullPointerException("Null task");
    }
    this.task = task;
    this.user_level = user_level;
    this.joy_amount = joy_amount;
    this.joy_balance = joy_balance;
  }

  @Override
  public TaskItem task() {
    return task;
  }

  @Override
  public int user_level() {
    return user_level;
  }

  @Override
  public int joy_amount() {
    return joy_amount;
  }

  @Override
  public long joy_balance() {
    return joy_balance;
  }

  @Override
  public String toString() {
    return "TaskReceiveReward{"
        + "task=" + task + ", "
        + "user_level=" + user_level + ", "
        + "joy_amount=" + joy_amount + ", "
        + "joy_balance=" + joy_balance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any TaskReceiveReward, not only this class, can compare equal, because the other side is
    // read through its accessors.
    if (o instanceof TaskReceiveReward) {
      TaskReceiveReward that = (TaskReceiveReward) o;
      return (this.task.equals(that.task()))
           && (this.user_level == that.user_level())
           && (this.joy_amount == that.joy_amount())
           && (this.joy_balance == that.joy_balance());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field, so the order of fields affects
    // the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= task.hashCode();
    h$ *= 1000003;
    h$ ^= user_level;
    h$ *= 1000003;
    h$ ^= joy_amount;
    h$ *= 1000003;
    // The long is folded by XORing its high half into its low half, and the compound assignment
    // narrows the result to int: 0x1_0000_0002 gives 1 ^ 0x1_0000_0002, whose low 32 bits are 3.
    h$ ^= (joy_balance >>> 32) ^ joy_balance;
    return h$;
  }

}
