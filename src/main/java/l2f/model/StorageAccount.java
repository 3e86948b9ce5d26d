/*
 * Value holder for a storage account's status, name and account id, compared on all three fields.
 * The no-arg constructor leaves status 0 and both strings null.
 */
package l2f.model;

import app.dalletro.ui.DateUtils2;

import java.util.Objects;

public class StorageAccount {

  private int status;

  private String name;

  private String accountId;

  public StorageAccount() {
  }

  public StorageAccount(int status, String name, String accountId) {
    this.status = status;
    this.name = name;
    this.accountId = accountId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    StorageAccount that = (StorageAccount) o;
    return status == that.status &&
        Objects.equals(name, that.name) &&
        Objects.equals(accountId, that.accountId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(status, name, accountId);
  }

  public String getAccountId() {
    return accountId;
  }

  public String getName() {
    return name;
  }

  /*
   * If actual storage account is already connected.
   *
   * @return true if active
   */
  public boolean isActive() {
    // Status stays an int, so equals compares the raw value, while being active is judged only
    // through DateUtils2.isOne.
    return DateUtils2.isOne(status);
  }
}
