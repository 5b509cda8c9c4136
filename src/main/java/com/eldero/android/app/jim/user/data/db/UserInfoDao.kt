/*
 * Stores the signed-in user's data in a local Room database and reads it back. The data is the
 * current_user row, kept at id 0, plus users, sites, organizations, departments, and remarks with
 * icons. Room generates the annotated query methods. Three methods with bodies build on them:
 * saveLoginUser writes every table, updateUserToken updates the current user and one site, and
 * deleteLoginUser clears the tables. Each of the three starts its writes at once with async inside
 * withIO, then awaits them one by one and returns false at the first result that fails its check.
 */
package com.eldero.android.app.jim.user.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.db.user.UserOrganization
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.db.user.UserSite
import com.eldero.android.platform.network.utils.withIO
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

/**
 * Room generates code for the abstract members only; the methods with bodies at the end run as
 * written and call those generated members.
 */
@Dao
interface UserInfoDao {

    /*** 当前用户 ***/
    @Query("SELECT * FROM current_user where id =0")
    suspend fun queryCurrentUser(): CurrentUser?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveCurrentUser(currentUser: CurrentUser): Long

    /**
     * An update matches rows by primary key and returns how many changed, so it returns 0 if the
     * row being updated does not exist yet.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCurrentUser(currentUser: CurrentUser): Int

    /**
     * Returns 1 when the current user row was present and 0 when it was not; deleteLoginUser
     * treats 0 as failure.
     */
    @Query("Delete FROM current_user where id =0")
    suspend fun clearCurrentUser(): Int

    /*** 当前用户-基本用户信息 ***/
    @Query("SELECT * FROM current_user where id =0")
    fun queryCurrentUserFlow() : Flow<CurrentUser>

    /*** 用户 ***/
    @Query("SELECT * FROM user where userId= :userId")
    suspend fun queryUser(userId: String): User?

    @Query("SELECT * FROM user where userId= :userId")
    fun queryUserFlow(userId: String): Flow<User>

    @Query("SELECT * FROM user")
    suspend fun queryAllUsers(): MutableList<User>

    /**
     * With REPLACE, a User whose key already exists takes the place of the old row, and the
     * returned rowId is that of the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUser(user: User): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUser(user: User): Int

    @Query("DELETE FROM user where userId= :userId")
    suspend fun deleteUserById(userId: String): Int

    @Query("Delete FROM user")
    suspend fun clearUser(): Int

    /*** 登录用户所属单位 ***/
    @Query("""select o.departmentName as organizationName,o.departmentCode as organizationCode,o.departmentId as organizationId
        from current_user cu
        inner join user_organization_department o on cu.organizationId = o.departmentId where o.userId =:userId
        """
    )
    /**
     * The selected columns are aliased to organizationName, organizationCode and organizationId so
     * that Room can map them onto UserOrganization fields. Only departments whose departmentId
     * equals the current user's organizationId and whose userId matches are returned.
     */
    suspend fun queryUserOrganization(userId: String): Map<User, List<UserOrganization>>

    @Transaction
    @Query(
        """
        select uod.departmentName as organizationName,uod.departmentCode as organizationCode,uod.departmentId as organizationId,uod.userId
        from current_user cu
        inner join user_organization uo on cu.organizationId = uo.organizationId
        inner join user_organization_department uod on uod.organizationCode = uo.organizationCode
        and uod.userId = :userId
        where cu.id =0
        """
    )
    /**
     * The query joins the id 0 current_user row to user_organization by organizationId, then to
     * the department rows that share that organization's code and belong to userId.
     */
    suspend fun queryUserDepartmentByOrganization(userId: String, organizationId: String): Map<User, List<UserDepartment>>

    /**
     * Returns one rowId per element, in input order, so an empty input list gives an empty result,
     * which saveLoginUser reads as failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUserOrganization(userOrganizations: List<UserOrganization>): MutableList<Long>

    /**
     * Deletes only this user's organization rows and returns the count, which is 0 when the user
     * had none.
     */
    @Query("DELETE FROM user_organization where userId= :userId")
    suspend fun clearUserOrganization(userId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUserDepartment(userDepartments: List<UserDepartment>): MutableList<Long>

    @Query("DELETE FROM user_department where userId= :userId")
    suspend fun clearUserDepartment(userId: String): Int

    @Query("select * from organization where organizationId= :organizationId")
    suspend fun queryOrganizationById(organizationId: String):Organization?

    @Query("select * from organization where userId= :organizationId")
    suspend fun queryOrganization(organizationId: String):Organization?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveOrganization(organizations: List<Organization>): MutableList<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateOrganization(organization: Organization): Int

    /*** 用户所属政务机构 ****/
    @Query("SELECT * FROM user_site where siteId =:siteId")
    suspend fun queryUserSite(siteId: String): UserSite?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUserSite(userSite: UserSite): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUserSite(userSite: UserSite): Int

    /**
     * Removes every site row, not only the rows for the current user.
     */
    @Query("Delete FROM user_site")
    suspend fun clearUserSite(): Int

    /**
     * This List overload of saveUserSite is the one saveLoginUser calls; Kotlin picks it by the
     * argument type.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUserSite(userSites: List<UserSite>): MutableList<Long>
    /***  用户备注和头像  ***/
    @Query("SELECT * FROM user_remark_and_icon where userId =:userId")
    suspend fun queryUserRemarkAndIcon(userId: String): UserRemarkAndIcon?

    @Query("SELECT * FROM user_remark_and_icon")
    suspend fun queryAllUserRemarkAndIcon(): MutableList<UserRemarkAndIcon>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUserRemarkAndIcon(userRemarkAndIcon: UserRemarkAndIcon): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUserRemarkAndIcon(userRemarkAndIcon: UserRemarkAndIcon): Int

    /**
     * Bulk form of saveUserRemarkAndIcon, returning one rowId per element.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUserRemarkAndIcons(userRemarkAndIcons: List<UserRemarkAndIcon>): MutableList<Long>

    /**
     * Empties the whole table, with no filter by user.
     */
    @Query("DELETE FROM user_remark_and_icon")
    suspend fun clearUserRemarkAndIcon(): Int

    /*** 用户相关用户表 ***/
    suspend fun saveLoginUser(
        userSites: List<UserSite>,
        user: User,
        currentUser: CurrentUser,
        userOrganizations: List<UserOrganization>,
        userDepartments: List<UserDepartment>,
        organizations: List<Organization>,
    ): Boolean =
        withIO {
            //异步请求
            val userSiteRowIds = async {
                // All six inserts are started before the first await so they run concurrently;
                // each one runs as its own statement.
                saveUserSite(userSites)
            }
            val userRowId = async {
                saveUser(user)
            }
            val currentUserRowId = async {
                saveCurrentUser(currentUser)
            }
            val userOrganizationRowIds = async {
                saveUserOrganization(userOrganizations)
            }
            val userDepartmentRowIds = async {
                saveUserDepartment(userDepartments)
            }
            val organizationRowIds = async {
                saveOrganization(organizations)
            }
            //用户站点
            if (userSiteRowIds.await().isEmpty()) {
                // The checks run in a fixed order and stop at the first failure, so false does not
                // say which write failed. Writes that already finished stay in the database. For
                // example, an empty userDepartments list gives false even when every other write
                // succeeded.
                return@withIO false
            }
            //用户
            if (userRowId.await() <= 0) {
                return@withIO false
            }
            //当前用户
            if ( currentUserRowId.await() <= 0) {
                return@withIO false
            }
            //用户所属组织
            if ( userOrganizationRowIds.await().isEmpty()) {
                return@withIO false
            }
            //用户部门
            if ( userDepartmentRowIds.await().isEmpty()) {
                return@withIO false
            }
            //单位
            if ( organizationRowIds.await().isEmpty()) {
                return@withIO false
            }

            // True is reached only when every list result is non-empty and both single rowIds are
            // positive.
            return@withIO true
        }

    /**
     * Each update returns the number of rows it matched. If the id 0 current user row or the
     * site's key is missing, for example after deleteLoginUser, the count is 0 and the method
     * returns false.
     */
    suspend fun updateUserToken(currentUser: CurrentUser, userSite: UserSite): Boolean =
        withIO {
            val currentUserRowId = async {
                updateCurrentUser(currentUser)
            }
            val userSiteRowId = async {
                updateUserSite(userSite)
            }
            if (currentUserRowId.await() <= 0) {
                return@withIO false
            }
            if (userSiteRowId.await() <= 0) {
                return@withIO false
            }
            return@withIO true
        }

    suspend fun deleteLoginUser(): Boolean = withIO {
        // With no current user the method deletes nothing and returns false; the stored userId
        // then limits the organization and department deletes.
        val currentUser = queryCurrentUser() ?: return@withIO false
        val userId = currentUser.userId
        val userRowId = async {
            // clearUser, clearUserSite and clearUserRemarkAndIcon empty their whole tables, while
            // the organization and department deletes are limited to userId.
            clearUser()
        }
        val userSiteRowId = async {
            clearUserSite()
        }
        val currentUserRowId = async {
            clearCurrentUser()
        }
        val userOrganizationRowId = async {
            clearUserOrganization(userId)
        }
        val userDepartmentRowId = async {
            clearUserDepartment(userId)
        }

        val userRemarkAndIconRowId = async {
            clearUserRemarkAndIcon()
        }
        // Any delete count of 0 means failure. For example, a user with no remark or icon rows
        // makes this method return false even though the other tables were cleared.
        if (userRowId.await() <= 0) {
            return@withIO false
        }
        if (userSiteRowId.await() <= 0) {
            return@withIO false
        }
        if (currentUserRowId.await() <= 0) {
            return@withIO false
        }
        if (userOrganizationRowId.await() <= 0) {
            return@withIO false
        }

        if (userDepartmentRowId.await() <= 0) {
            return@withIO false
        }

        if (userRemarkAndIconRowId.await() <= 0) {
            return@withIO false
        }

        return@withIO true
    }


}
