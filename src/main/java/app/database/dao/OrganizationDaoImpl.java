/*
 * Implements OrganizationDao over the organizations and organization_subscriptions tables. The
 * constructor builds four adapters and two shared statements. Each adapter pairs SQL from b() with
 * a d() that copies an entity's fields into numbered placeholders. The adapters and the read
 * queries use one ValueConverters instance for ids, permission lists and dates. Each method
 * prepares a statement, callable or block and returns the result of handing it to a helper, along
 * with the database and, where one is given, the caller's continuation. The inline callables wrap
 * their work in an optional Sentry child span; the writes call t() first, G() only after success
 * and B() in finally. Deletion is usually a flag: isDeleted rows stay stored and the
 * active-organization queries skip them.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.db.migrations.ValueConverters;
import app.model.DatabaseOrganization;
import app.model.DatabaseOrganizationSubscription;
import app.model.DatabaseSubscriptionPeriod;
import app.model.DatabaseTrialInfo;
import app.timeentry2.Organization.OrganizationLocalId;
import app.timeentry2.Organization.OrganizationServerId;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import repository.UpdateOrganizationSubscriptionState;
import sync.processing.ProcessPushedContinuation;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrganizationDaoImpl implements OrganizationDao {
   /**
    * Database handle passed to every helper call below and used to build all adapters and shared
    * statements.
    */
   public final d5.o_2 database;
   /**
    * Writes new organizations rows; its SQL and field binding are defined in the constructor.
    */
   public final d5.h_2 organizationInsertionAdapter;
   /**
    * Writes new organization_subscriptions rows, including the optional embedded subscription
    * period.
    */
   public final d5.h_2 subscriptionInsertionAdapter;
   /**
    * One converter instance shared by every adapter and query, so ids, permission lists and dates
    * are encoded on write and decoded on read the same way.
    */
   public final ValueConverters converters = new ValueConverters();
   /**
    * Rewrites an existing organizations row, matched on rawId.
    */
   public final d5.h_2 organizationUpdateAdapter;
   /**
    * Rewrites an existing organization_subscriptions row, matched on organizationId.
    */
   public final d5.h_2 subscriptionUpdateAdapter;
   /**
    * Built once per DAO instance; among the shown methods only deleteAllOrganizations obtains it.
    */
   public final DeleteAllOrganizationsStatement deleteAllOrganizationsStatement;
   /**
    * Built once per DAO instance for the single-row soft delete by rawId.
    */
   public final MarkOrganizationDeletedStatement markOrganizationDeletedStatement;

   /**
    * Creates every adapter and shared statement once against the same database, so later calls
    * reuse them instead of rebuilding SQL on each call.
    */
   public OrganizationDaoImpl(d5.o_2 __db) {
      this.database = __db;
      this.organizationInsertionAdapter = new d5.h_2(__db, 1) {
         @Override
         public final String b() {
            // The column order here fixes the placeholder positions used in d(): serverId is 1,
            // rawId is 11 and lastPricingPlanId is 16. nullif(?, 0) sends an id value of 0 as SQL
            // NULL rather than 0. With INSERT OR ABORT, a constraint conflict fails the statement
            // instead of replacing a row.
            return "INSERT OR ABORT INTO `organizations` (`serverId`,`name`,`isMultiWorkspace`,`isAdmin`,`isOwner`,`pricingPlanId`,`isDeleted`,`userCount`,`isChargify`,`permissions`,`rawId`,`trial`,`trialAvailable`,`trialEndDate`,`nextPaymentDate`,`lastPricingPlanId`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public final void d(i5.f_2 statement, Object value) {
            DatabaseOrganization entity = (DatabaseOrganization) value;
            // serverId is converted to a Long first; when the converter returns null, the other
            // branch handles position 1 instead of storing a number.
            Long _tmp = OrganizationDaoImpl.this.converters.idValue(entity.serverId);
            if (_tmp == null) {
               statement.R0(1);
            } else {
               statement.m0(1, _tmp);
            }

            statement.D(2, entity.name);
            // Booleans go in as 1 or 0. For example, isAdmin true puts 1 at position 4. The
            // readers treat any non-zero value as true.
            int _tmp_1 = entity.isMultiWorkspace ? 1 : 0;
            statement.m0(3, (long)_tmp_1);
            _tmp_1 = entity.isAdmin ? 1 : 0;
            statement.m0(4, (long)_tmp_1);
            _tmp_1 = entity.isOwner ? 1 : 0;
            statement.m0(5, (long)_tmp_1);
            statement.m0(6, entity.pricingPlanId);
            _tmp_1 = entity.isDeleted ? 1 : 0;
            statement.m0(7, (long)_tmp_1);
            statement.m0(8, entity.userCount);
            _tmp_1 = entity.isChargify ? 1 : 0;
            statement.m0(9, (long)_tmp_1);
            // The permissions list is joined into one string by the converter; a null result takes
            // the alternative branch for position 10.
            String _tmp_2 = OrganizationDaoImpl.this.converters.joinList(entity.permissions);
            if (_tmp_2 == null) {
               statement.R0(10);
            } else {
               statement.D(10, _tmp_2);
            }

            // Because the SQL wraps this position in nullif, an entity whose id value is 0 is
            // inserted with a NULL rawId.
            statement.m0(11, entity.id.value);
            // The trial fields live in a nested DatabaseTrialInfo but map to flat columns 12 to
            // 16. trialInfo must be non-null, or the next read of its fields throws
            // NullPointerException.
            DatabaseTrialInfo _tmp_3 = entity.trialInfo;
            _tmp_1 = _tmp_3.trial ? 1 : 0;
            statement.m0(12, (long)_tmp_1);
            _tmp_1 = _tmp_3.trialAvailable ? 1 : 0;
            statement.m0(13, (long)_tmp_1);
            // Dates are stored as the Long from toEpochMillis; a null result takes the alternative
            // branch for that position.
            Long _tmp_4 = OrganizationDaoImpl.this.converters.toEpochMillis(_tmp_3.trialEndDate);
            if (_tmp_4 == null) {
               statement.R0(14);
            } else {
               statement.m0(14, _tmp_4);
            }

            Long _tmp_5 = OrganizationDaoImpl.this.converters.toEpochMillis(_tmp_3.nextPaymentDate);
            if (_tmp_5 == null) {
               statement.R0(15);
            } else {
               statement.m0(15, _tmp_5);
            }

            // lastPricingPlanId is a nullable Long and is checked directly, without going through
            // a converter.
            if (_tmp_3.lastPricingPlanId == null) {
               statement.R0(16);
            } else {
               statement.m0(16, _tmp_3.lastPricingPlanId);
            }

         }
      };
      this.subscriptionInsertionAdapter = new d5.h_2(__db, 1) {
         @Override
         public final String b() {
            // Nine placeholders in column order: organizationId is 1, the pricing and payment
            // fields are 2 to 4, trialAvailable is 5, and the four subscription period columns are
            // 6 to 9.
            return "INSERT OR ABORT INTO `organization_subscriptions` (`organizationId`,`pricingPlanId`,`lastPricingPlanId`,`nextPaymentDate`,`trialAvailable`,`subscriptionPeriodId`,`subscriptionId`,`userCount`,`trial`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public final void d(i5.f_2 statement, Object value) {
            DatabaseOrganizationSubscription entity = (DatabaseOrganizationSubscription) value;
            Long _tmp = OrganizationDaoImpl.this.converters.idValue(entity.organizationId);
            if (_tmp == null) {
               statement.R0(1);
            } else {
               statement.m0(1, _tmp);
            }

            statement.m0(2, entity.pricingPlanId);
            if (entity.lastPricingPlanId == null) {
               statement.R0(3);
            } else {
               statement.m0(3, entity.lastPricingPlanId);
            }

            Long _tmp_1 = OrganizationDaoImpl.this.converters.toEpochMillis(entity.nextPaymentDate);
            if (_tmp_1 == null) {
               statement.R0(4);
            } else {
               statement.m0(4, _tmp_1);
            }

            // trialAvailable is a nullable Boolean with three outcomes: null stays on the null
            // branch, true becomes 1 and false becomes 0.
            Integer _tmp_2 = entity.trialAvailable == null ? null : (entity.trialAvailable ? 1 : 0);
            if (_tmp_2 == null) {
               statement.R0(5);
            } else {
               statement.m0(5, (long)_tmp_2);
            }

            // The embedded period fills positions 6 to 9 together. When it is null, all four take
            // the null branch, so a period is written either whole or not at all.
            DatabaseSubscriptionPeriod _tmp_3 = entity.subscriptionPeriod;
            if (_tmp_3 != null) {
               statement.m0(6, (long)_tmp_3.subscriptionPeriodId);
               statement.m0(7, (long)_tmp_3.subscriptionId);
               statement.m0(8, (long)_tmp_3.userCount);
               int _tmp_4 = _tmp_3.trial ? 1 : 0;
               statement.m0(9, (long)_tmp_4);
            } else {
               statement.R0(6);
               statement.R0(7);
               statement.R0(8);
               statement.R0(9);
            }

         }
      };
      this.organizationUpdateAdapter = new d5.h_2(__db, 0) {
         @Override
         public final String b() {
            // Uses the same 16 columns and positions as the insert, plus a 17th placeholder for
            // the WHERE rawId match. If no row has that rawId, the statement changes nothing and
            // raises no error.
            return "UPDATE OR ABORT `organizations` SET `serverId` = ?,`name` = ?,`isMultiWorkspace` = ?,`isAdmin` = ?,`isOwner` = ?,`pricingPlanId` = ?,`isDeleted` = ?,`userCount` = ?,`isChargify` = ?,`permissions` = ?,`rawId` = ?,`trial` = ?,`trialAvailable` = ?,`trialEndDate` = ?,`nextPaymentDate` = ?,`lastPricingPlanId` = ? WHERE `rawId` = ?";
         }

         @Override
         public final void d(i5.f_2 statement, Object value) {
            DatabaseOrganization entity = (DatabaseOrganization) value;
            // Positions 1 to 16 are bound exactly as in the insertion adapter, so a column change
            // has to be made in both places to keep the SQL and the bindings aligned.
            Long _tmp = OrganizationDaoImpl.this.converters.idValue(entity.serverId);
            if (_tmp == null) {
               statement.R0(1);
            } else {
               statement.m0(1, _tmp);
            }

            statement.D(2, entity.name);
            int _tmp_1 = entity.isMultiWorkspace ? 1 : 0;
            statement.m0(3, (long)_tmp_1);
            _tmp_1 = entity.isAdmin ? 1 : 0;
            statement.m0(4, (long)_tmp_1);
            _tmp_1 = entity.isOwner ? 1 : 0;
            statement.m0(5, (long)_tmp_1);
            statement.m0(6, entity.pricingPlanId);
            _tmp_1 = entity.isDeleted ? 1 : 0;
            statement.m0(7, (long)_tmp_1);
            statement.m0(8, entity.userCount);
            _tmp_1 = entity.isChargify ? 1 : 0;
            statement.m0(9, (long)_tmp_1);
            String _tmp_2 = OrganizationDaoImpl.this.converters.joinList(entity.permissions);
            if (_tmp_2 == null) {
               statement.R0(10);
            } else {
               statement.D(10, _tmp_2);
            }

            statement.m0(11, entity.id.value);
            DatabaseTrialInfo _tmp_3 = entity.trialInfo;
            _tmp_1 = _tmp_3.trial ? 1 : 0;
            statement.m0(12, (long)_tmp_1);
            _tmp_1 = _tmp_3.trialAvailable ? 1 : 0;
            statement.m0(13, (long)_tmp_1);
            Long _tmp_4 = OrganizationDaoImpl.this.converters.toEpochMillis(_tmp_3.trialEndDate);
            if (_tmp_4 == null) {
               statement.R0(14);
            } else {
               statement.m0(14, _tmp_4);
            }

            Long _tmp_5 = OrganizationDaoImpl.this.converters.toEpochMillis(_tmp_3.nextPaymentDate);
            if (_tmp_5 == null) {
               statement.R0(15);
            } else {
               statement.m0(15, _tmp_5);
            }

            if (_tmp_3.lastPricingPlanId == null) {
               statement.R0(16);
            } else {
               statement.m0(16, _tmp_3.lastPricingPlanId);
            }

            // rawId is both set at position 11 and matched at position 17 from entity.id, so the
            // row keeps its id. With an id value of 42, both positions get 42. There is no nullif
            // here, so an id of 0 only matches a stored rawId of 0.
            statement.m0(17, entity.id.value);
         }
      };
      this.subscriptionUpdateAdapter = new d5.h_2(__db, 0) {
         @Override
         public final String b() {
            // Keyed on organizationId, which is set at position 1 and matched again at position
            // 10.
            return "UPDATE OR ABORT `organization_subscriptions` SET `organizationId` = ?,`pricingPlanId` = ?,`lastPricingPlanId` = ?,`nextPaymentDate` = ?,`trialAvailable` = ?,`subscriptionPeriodId` = ?,`subscriptionId` = ?,`userCount` = ?,`trial` = ? WHERE `organizationId` = ?";
         }

         @Override
         public final void d(i5.f_2 statement, Object value) {
            DatabaseOrganizationSubscription entity = (DatabaseOrganizationSubscription) value;
            Long _tmp = OrganizationDaoImpl.this.converters.idValue(entity.organizationId);
            if (_tmp == null) {
               statement.R0(1);
            } else {
               statement.m0(1, _tmp);
            }

            statement.m0(2, entity.pricingPlanId);
            if (entity.lastPricingPlanId == null) {
               statement.R0(3);
            } else {
               statement.m0(3, entity.lastPricingPlanId);
            }

            Long _tmp_1 = OrganizationDaoImpl.this.converters.toEpochMillis(entity.nextPaymentDate);
            if (_tmp_1 == null) {
               statement.R0(4);
            } else {
               statement.m0(4, _tmp_1);
            }

            Integer _tmp_2 = entity.trialAvailable == null ? null : (entity.trialAvailable ? 1 : 0);
            if (_tmp_2 == null) {
               statement.R0(5);
            } else {
               statement.m0(5, (long)_tmp_2);
            }

            DatabaseSubscriptionPeriod _tmp_3 = entity.subscriptionPeriod;
            if (_tmp_3 != null) {
               statement.m0(6, (long)_tmp_3.subscriptionPeriodId);
               statement.m0(7, (long)_tmp_3.subscriptionId);
               statement.m0(8, (long)_tmp_3.userCount);
               int _tmp_4 = _tmp_3.trial ? 1 : 0;
               statement.m0(9, (long)_tmp_4);
            } else {
               statement.R0(6);
               statement.R0(7);
               statement.R0(8);
               statement.R0(9);
            }

            // The key is converted a second time rather than reusing the first result; for the
            // same entity this yields the same value for the WHERE match.
            Long _tmp_6 = OrganizationDaoImpl.this.converters.idValue(entity.organizationId);
            if (_tmp_6 == null) {
               statement.R0(10);
            } else {
               statement.m0(10, _tmp_6);
            }

         }
      };
      this.deleteAllOrganizationsStatement = new DeleteAllOrganizationsStatement(__db);
      this.markOrganizationDeletedStatement = new MarkOrganizationDeletedStatement(__db);
   }

   /**
    * Updates the whole list in one callable. t() runs before the adapter, G() runs only after
    * every row's update returned without exception, and B() runs in finally on every path. An
    * empty list goes through the same sequence.
    */
   @Override
   public final Object updateOrganizations(final List<? extends DatabaseOrganization> organizations, Rg.d_2<? super Ng.y_2> $completion) {
      Callable _callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            // A child span is opened only when Sentry has an active span. Every span call below is
            // null-guarded, so the write behaves the same without tracing.
            ISpan __spanRoot = Sentry.getSpan();
            ISpan __span;
            if (__spanRoot != null) {
               __span = __spanRoot.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
            } else {
               __span = null;
            }

            d5.o_2 _db = OrganizationDaoImpl.this.database;
            _db.t();
            try {
               OrganizationDaoImpl.this.organizationUpdateAdapter.f(organizations);
               _db.G();
               if (__span != null) {
                  __span.setStatus(SpanStatus.OK);
               }

               // Returning inside try still runs the finally block, so B() and span.finish()
               // happen after the OK status is set.
               return Ng.y_2.a;
            } catch (Exception __exception) {
               if (__span != null) {
                  __span.setStatus(SpanStatus.INTERNAL_ERROR);
                  __span.setThrowable(__exception);
               }

               throw __exception;
            } finally {
               _db.B();
               if (__span != null) {
                  __span.finish();
               }

            }
         }
      };
      // call() is not invoked in this method; the callable is handed to K0.k_2.d with the database
      // and continuation, and that call's result is returned.
      return K0.k_2.d(this.database, _callable, $completion);
   }

   /**
    * Binds the server id into a one-parameter lookup before any callable exists, so the value is
    * fixed when this method runs. Reading the row is left to RawIdByServerIdCallable.
    */
   @Override
   public final Object getRawIdByServerId(OrganizationServerId serverId, ProcessPushedContinuation $completion) {
      d5.s_2 _statement = d5.s_2.n(1, "SELECT rawId FROM organizations WHERE serverId = ?");
      Long _tmp = this.converters.idValue(serverId);
      if (_tmp == null) {
         _statement.R0(1);
      } else {
         _statement.m0(1, _tmp);
      }

      // Each call creates its own CancellationSignal and hands it to the helper with the callable;
      // nothing else here keeps a reference to it.
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      RawIdByServerIdCallable _callable = new RawIdByServerIdCallable(this, _statement);
      return K0.k_2.e(this.database, false, _cancellationSignal, _callable, $completion);
   }

   /**
    * Same shape as getRawIdByServerId, but it matches on the local rawId and selects every column.
    */
   @Override
   public final Object getOrganization(OrganizationLocalId organizationId, Tg.c_2 $completion) {
      d5.s_2 _statement = d5.s_2.n(1, "SELECT * FROM organizations WHERE rawId = ?");
      Long _tmp = this.converters.idValue(organizationId);
      if (_tmp == null) {
         _statement.R0(1);
      } else {
         _statement.m0(1, _tmp);
      }

      final CancellationSignal _cancellationSignal = new CancellationSignal();
      OrganizationByRawIdCallable _callable = new OrganizationByRawIdCallable(this, _statement);
      return K0.k_2.e(this.database, false, _cancellationSignal, _callable, $completion);
   }

   /**
    * Takes no parameters and names organizations as the only table passed to K0.k_2.c. The xi.n0_2
    * it returns comes back directly, with no continuation. NOT isDeleted skips flagged rows; in
    * SQL a NULL isDeleted is skipped too, because NOT NULL is NULL.
    */
   @Override
   public final xi.n0_2 observeActiveOrganizations() {
      d5.s_2 _statement = d5.s_2.n(0, "SELECT * FROM organizations WHERE NOT isDeleted");
      String[] _tables = {"organizations"};
      ActiveOrganizationsCallable _callable = new ActiveOrganizationsCallable(this, _statement);
      return K0.k_2.c(this.database, false, _tables, _callable);
   }

   @Override
   public final Object insertSubscription(DatabaseOrganizationSubscription subscription, UpdateOrganizationSubscriptionState $completion) {
      // The insert itself is in InsertSubscriptionCallable; this method only pairs it with the
      // database and continuation.
      InsertSubscriptionCallable _callable = new InsertSubscriptionCallable(this, subscription, 0);
      return K0.k_2.d(this.database, _callable, $completion);
   }

   /**
    * Wraps input in OrganizationTransactionBlock and passes it to d5.q_2.a instead of K0.k_2.d;
    * this is the only method here that uses that helper.
    */
   @Override
   public final Object applyInTransaction(TransactionInput input, TransactionContinuation $completion) {
      OrganizationTransactionBlock _block = new OrganizationTransactionBlock(this, input, 0);
      return d5.q_2.a(this.database, _block, $completion);
   }

   /**
    * Selects every subscription row, unfiltered, and names organization_subscriptions as the only
    * table passed to K0.k_2.c.
    */
   @Override
   public final xi.n0_2 getSubscriptions() {
      d5.s_2 _statement = d5.s_2.n(0, "SELECT * FROM organization_subscriptions");
      String[] _tables = {"organization_subscriptions"};
      SubscriptionsCallable _callable = new SubscriptionsCallable(this, _statement);
      return K0.k_2.c(this.database, false, _tables, _callable);
   }

   @Override
   public final Object updateSubscription(DatabaseOrganizationSubscription subscription, UpdateOrganizationSubscriptionState $completion) {
      // The update work is in UpdateSubscriptionCallable, which receives this DAO and the
      // subscription as given.
      UpdateSubscriptionCallable _callable = new UpdateSubscriptionCallable(this, subscription, 0);
      return K0.k_2.d(this.database, _callable, $completion);
   }

   @Override
   public final Object hasSubscriptions(OrganizationLocalId organizationId, UpdateOrganizationSubscriptionState $completion) {
      // count(*) > 0 yields 1 when at least one row has the organizationId and 0 otherwise; for
      // example, two matching rows give 1.
      d5.s_2 _statement = d5.s_2.n(1, "SELECT count(*) > 0 FROM organization_subscriptions WHERE organizationId = ?");
      Long _tmp = this.converters.idValue(organizationId);
      if (_tmp == null) {
         _statement.R0(1);
      } else {
         _statement.m0(1, _tmp);
      }

      final CancellationSignal _cancellationSignal = new CancellationSignal();
      HasSubscriptionCallable _callable = new HasSubscriptionCallable(this, _statement);
      return K0.k_2.e(this.database, false, _cancellationSignal, _callable, $completion);
   }

   /**
    * Removes every organizations row, flagged or not; this SQL leaves organization_subscriptions
    * rows untouched.
    */
   @Override
   public final Object deleteAllOrganizations(Rg.d_2<? super Ng.y_2> $completion) {
      Callable _callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            ISpan __spanRoot = Sentry.getSpan();
            ISpan __span;
            if (__spanRoot != null) {
               __span = __spanRoot.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
            } else {
               __span = null;
            }

            // The shared statement is taken with a() before the write sequence and passed to c()
            // once the sequence is over.
            i5.f_2 _stmt = OrganizationDaoImpl.this.deleteAllOrganizationsStatement.a();
            d5.o_2 _db = OrganizationDaoImpl.this.database;
            _db.t();
            Ng.y_2 _result;
            try {
               _stmt.J();
               _db.G();
               if (__span != null) {
                  __span.setStatus(SpanStatus.OK);
               }

               _result = Ng.y_2.a;
            } catch (Exception __exception) {
               if (__span != null) {
                  __span.setStatus(SpanStatus.INTERNAL_ERROR);
                  __span.setThrowable(__exception);
               }

               throw __exception;
            } finally {
               _db.B();
               if (__span != null) {
                  __span.finish();
               }

            }

            // This sits after the finally block, so it is reached only when the delete finished
            // without an exception escaping.
            OrganizationDaoImpl.this.deleteAllOrganizationsStatement.c(_stmt);
            return _result;
         }
      };
      return K0.k_2.d(this.database, _callable, $completion);
   }

   /**
    * The SQL is built at call time because the placeholder count depends on the list size. For
    * three ids, the statement is created for 3 arguments and the loop binds positions 1, 2 and 3
    * in list order. An empty list binds nothing.
    */
   @Override
   public final Object getOrganizationsByServerIds(List<OrganizationServerId> serverIds, Rg.d_2<? super List<DatabaseOrganization>> $completion) {
      StringBuilder _stringBuilder = D0.q2_2.a("SELECT * FROM organizations WHERE serverId IN (");
      int _inputSize = serverIds.size();
      q8.w_2.b(_inputSize, _stringBuilder);
      final d5.s_2 _statement = d5.s_2.n(_inputSize, _stringBuilder.append(")").toString());
      int _argIndex = 1;
      // Positions start at 1 to match SQL parameter numbering; an id that converts to null takes
      // the null branch for its slot.
      for (OrganizationServerId _item : serverIds) {
         Long _tmp = this.converters.idValue(_item);
         if (_tmp == null) {
            _statement.R0(_argIndex);
         } else {
            _statement.m0(_argIndex, _tmp);
         }

         _argIndex++;
      }

      final CancellationSignal _cancellationSignal = new CancellationSignal();
      Callable _callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            ISpan __spanRoot = Sentry.getSpan();
            ISpan __span;
            if (__spanRoot != null) {
               __span = __spanRoot.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
            } else {
               __span = null;
            }

            // The cursor is opened inside call(), so the query runs when the callable is invoked,
            // not while the statement is being built.
            Cursor _cursor = f5.b_2.c(OrganizationDaoImpl.this.database, _statement, false);
            ArrayList<DatabaseOrganization> _result;
            try {
               try {
                  // Column indexes are looked up by name once per query, not once per row; rawId
                  // supplies the local id.
                  int _cursorIndexOfServerId = f5.a_2.b(_cursor, "serverId");
                  int _cursorIndexOfName = f5.a_2.b(_cursor, "name");
                  int _cursorIndexOfIsMultiWorkspace = f5.a_2.b(_cursor, "isMultiWorkspace");
                  int _cursorIndexOfIsAdmin = f5.a_2.b(_cursor, "isAdmin");
                  int _cursorIndexOfIsOwner = f5.a_2.b(_cursor, "isOwner");
                  int _cursorIndexOfPricingPlanId = f5.a_2.b(_cursor, "pricingPlanId");
                  int _cursorIndexOfIsDeleted = f5.a_2.b(_cursor, "isDeleted");
                  int _cursorIndexOfUserCount = f5.a_2.b(_cursor, "userCount");
                  int _cursorIndexOfIsChargify = f5.a_2.b(_cursor, "isChargify");
                  int _cursorIndexOfPermissions = f5.a_2.b(_cursor, "permissions");
                  int _cursorIndexOfId = f5.a_2.b(_cursor, "rawId");
                  int _cursorIndexOfTrial = f5.a_2.b(_cursor, "trial");
                  int _cursorIndexOfTrialAvailable = f5.a_2.b(_cursor, "trialAvailable");
                  int _cursorIndexOfTrialEndDate = f5.a_2.b(_cursor, "trialEndDate");
                  int _cursorIndexOfNextPaymentDate = f5.a_2.b(_cursor, "nextPaymentDate");
                  int _cursorIndexOfLastPricingPlanId = f5.a_2.b(_cursor, "lastPricingPlanId");
                  // Sized from the cursor's row count; when no rows match, the loop never runs and
                  // an empty list is returned rather than null.
                  _result = new ArrayList<>(_cursor.getCount());
                  while (_cursor.moveToNext()) {
                     Long _temp = _cursor.isNull(_cursorIndexOfServerId) ? null : _cursor.getLong(_cursorIndexOfServerId);
                     OrganizationServerId _tmpServerId;
                     if (_temp != null) {
                        _tmpServerId = new OrganizationServerId(_temp);
                     } else {
                        _tmpServerId = null;
                     }

                     // A NULL serverId stops the whole read with IllegalStateException. The
                     // handlers below mark the span failed and close the cursor before it
                     // propagates.
                     if (_tmpServerId == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.weltera.models.domain.Organization.ServerId', but it was NULL.");
                     }

                     String _tmpName = _cursor.getString(_cursorIndexOfName);
                     // Flags are read back with != 0, so stored values such as 1, 2 or -1 all
                     // become true.
                     boolean _tmpIsMultiWorkspace = _cursor.getInt(_cursorIndexOfIsMultiWorkspace) != 0;
                     boolean _tmpIsAdmin = _cursor.getInt(_cursorIndexOfIsAdmin) != 0;
                     boolean _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
                     long _tmpPricingPlanId = _cursor.getLong(_cursorIndexOfPricingPlanId);
                     boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                     long _tmpUserCount = _cursor.getLong(_cursorIndexOfUserCount);
                     boolean _tmpIsChargify = _cursor.getInt(_cursorIndexOfIsChargify) != 0;
                     // A NULL permissions column is passed to splitCommaList as null, not as an
                     // empty string.
                     List _tmpPermissions = OrganizationDaoImpl.this.converters.splitCommaList(_cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions));
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     OrganizationLocalId _tmpLocalId = new OrganizationLocalId(_tmpId);
                     boolean _tmpTrial = _cursor.getInt(_cursorIndexOfTrial) != 0;
                     boolean _tmpTrialAvailable = _cursor.getInt(_cursorIndexOfTrialAvailable) != 0;
                     // NULL date columns reach toOffsetDateTime as null; otherwise the stored Long
                     // is passed through.
                     OffsetDateTime _tmpTrialEndDate = OrganizationDaoImpl.this.converters.toOffsetDateTime(_cursor.isNull(_cursorIndexOfTrialEndDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTrialEndDate)));
                     OffsetDateTime _tmpNextPaymentDate = OrganizationDaoImpl.this.converters.toOffsetDateTime(_cursor.isNull(_cursorIndexOfNextPaymentDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfNextPaymentDate)));
                     Long _tmpLastPricingPlanId = _cursor.isNull(_cursorIndexOfLastPricingPlanId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastPricingPlanId));
                     // The five trial columns are regrouped into DatabaseTrialInfo, the reverse of
                     // how the adapters flatten it.
                     DatabaseTrialInfo _tmpTrialInfo = new DatabaseTrialInfo(_tmpTrial, _tmpTrialAvailable, _tmpTrialEndDate, _tmpNextPaymentDate, _tmpLastPricingPlanId);
                     // The constructor order differs from the column order: local id first, server
                     // id second, trialInfo before isChargify, and permissions last.
                     _result.add(new DatabaseOrganization(_tmpLocalId, _tmpServerId, _tmpName, _tmpIsMultiWorkspace, _tmpIsAdmin, _tmpIsOwner, _tmpPricingPlanId, _tmpIsDeleted, _tmpUserCount, _tmpTrialInfo, _tmpIsChargify, _tmpPermissions));
                  }
               } catch (Exception __exception) {
                  if (__span != null) {
                     __span.setStatus(SpanStatus.INTERNAL_ERROR);
                     __span.setThrowable(__exception);
                  }

                  throw __exception;
               }
            } catch (Throwable __throwable) {
               _cursor.close();
               if (__span != null) {
                  __span.finish();
               }

               _statement.p();
               throw __throwable;
            }

            _cursor.close();
            if (__span != null) {
               __span.finish(SpanStatus.OK);
            }

            _statement.p();
            return _result;
         }
      };
      return K0.k_2.e(this.database, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object markOrganizationDeleted(OrganizationLocalId organizationId, ProcessPushedContinuation $completion) {
      // Soft-deletes a single row by local id; the work is in MarkOrganizationDeletedCallable.
      MarkOrganizationDeletedCallable _callable = new MarkOrganizationDeletedCallable(this, organizationId);
      return K0.k_2.d(this.database, _callable, $completion);
   }

   @Override
   public final Object countActiveOrganizations(Rg.d_2<? super Integer> $completion) {
      // Counts only rows whose isDeleted flag is false.
      final d5.s_2 _statement = d5.s_2.n(0, "SELECT COUNT(*) FROM organizations WHERE NOT isDeleted");
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      Callable _callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            ISpan __spanRoot = Sentry.getSpan();
            ISpan __span;
            if (__spanRoot != null) {
               __span = __spanRoot.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
            } else {
               __span = null;
            }

            Cursor _cursor = f5.b_2.c(OrganizationDaoImpl.this.database, _statement, false);
            Integer _result;
            try {
               try {
                  // COUNT(*) without GROUP BY yields exactly one row, but an empty cursor would
                  // still fall back to 0 instead of failing.
                  _result = _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
               } catch (Exception __exception) {
                  if (__span != null) {
                     __span.setStatus(SpanStatus.INTERNAL_ERROR);
                     __span.setThrowable(__exception);
                  }

                  throw __exception;
               }
            } catch (Throwable __throwable) {
               _cursor.close();
               if (__span != null) {
                  __span.finish();
               }

               _statement.p();
               throw __throwable;
            }

            _cursor.close();
            if (__span != null) {
               __span.finish(SpanStatus.OK);
            }

            _statement.p();
            return _result;
         }
      };
      return K0.k_2.e(this.database, false, _cancellationSignal, _callable, $completion);
   }

   @Override
   public final Object insertAll(List entities, InsertAllContinuation $completion) {
      // entities is a raw List and its elements are not type-checked here;
      // InsertOrganizationsCallable receives it as given.
      InsertOrganizationsCallable _callable = new InsertOrganizationsCallable(this, entities, 0);
      return K0.k_2.d(this.database, _callable, $completion);
   }

   /**
    * Flags rows in bulk by serverId. Unlike getOrganizationsByServerIds, the SQL and bindings are
    * built inside call(), so serverIds is read when the callable runs rather than when this method
    * returns.
    */
   @Override
   public final Object markOrganizationsDeleted(final List<OrganizationServerId> serverIds, Rg.d_2<? super Ng.y_2> $completion) {
      Callable _callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            ISpan __spanRoot = Sentry.getSpan();
            ISpan __span;
            if (__spanRoot != null) {
               __span = __spanRoot.startChild("db.sql.room", "com.weltera.database.dao.OrganizationDao");
            } else {
               __span = null;
            }

            StringBuilder _stringBuilder = D0.q2_2.a("UPDATE organizations SET isDeleted = 1 WHERE serverId IN (");
            String _sql = Q3.p_2.c(")", _stringBuilder, serverIds);
            // A new statement is made from _sql on each call through database.u rather than using
            // the shared MarkOrganizationDeletedStatement, because the placeholder count varies
            // with the list.
            i5.f_2 _stmt = OrganizationDaoImpl.this.database.u(_sql);
            int _argIndex = 1;
            for (OrganizationServerId _item : serverIds) {
               Long _tmp = OrganizationDaoImpl.this.converters.idValue(_item);
               if (_tmp == null) {
                  _stmt.R0(_argIndex);
               } else {
                  _stmt.m0(_argIndex, _tmp);
               }

               _argIndex++;
            }

            // The parameters are all bound before t(), so only the execution itself sits between
            // t() and G().
            d5.o_2 _db = OrganizationDaoImpl.this.database;
            _db.t();
            try {
               _stmt.J();
               _db.G();
               if (__span != null) {
                  __span.setStatus(SpanStatus.OK);
               }

               return Ng.y_2.a;
            } catch (Exception __exception) {
               if (__span != null) {
                  __span.setStatus(SpanStatus.INTERNAL_ERROR);
                  __span.setThrowable(__exception);
               }

               throw __exception;
            } finally {
               _db.B();
               if (__span != null) {
                  __span.finish();
               }

            }
         }
      };
      return K0.k_2.d(this.database, _callable, $completion);
   }

   /**
    * Accepts Object and casts it; an argument that is not a DatabaseOrganization throws
    * ClassCastException before any callable is built.
    */
   @Override
   public final Object insert(Object entity, Tg.c_2 $completion) {
      DatabaseOrganization organization = (DatabaseOrganization) entity;
      InsertOrganizationCallable _callable = new InsertOrganizationCallable(this, organization);
      return K0.k_2.d(this.database, _callable, $completion);
   }
}
