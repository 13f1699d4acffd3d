/*
 * Maps one row of the user_profile table; id defaults to 1, the only id the profile DAO reads, so
 * a default-built entity targets that row.
 */
package com.ralrotec.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_profile")
public data class UserProfileEntity(
  @PrimaryKey
  public val id: Int = 1,
  public val userId: String = "local-user-1",
  public val displayName: String = "Владелец GarageX",
  public val city: String = "",
  public val about: String = "",
  public val phone: String = "",
)
